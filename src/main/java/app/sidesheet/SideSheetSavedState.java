/*
 * Saves and restores a side sheet's state int. The int is written after the base state, so the
 * parcel constructor must read in that same order.
 */
package app.sidesheet;

import parcel.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends AbsSavedState {
  public final int sheetState;

  public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new SavedStateCreator(7);

  public SideSheetSavedState(SideSheetBehavior behavior) {
    // Starting from EMPTY_STATE means no superclass view state is carried.
    super(AbsSavedState.EMPTY_STATE);
    this.sheetState = behavior.state;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel( dest, flags);
    dest.writeInt(this.sheetState);
  }

  public SideSheetSavedState(Parcel parcel, ClassLoader loader) {
    super(parcel, loader);
    // Reads the int that writeToParcel wrote last.
    this.sheetState = parcel.readInt();
  }
}
