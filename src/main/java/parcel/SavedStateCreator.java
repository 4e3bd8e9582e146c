/*
 * Both createFromParcel forms end in SideSheetSavedState's (Parcel, ClassLoader) constructor, and
 * newArray builds arrays of that type.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.sidesheet.SideSheetSavedState;

/**
 * Creator of saved states read from a Parcel. Kind 7 is SideSheetSavedState, the one this app
 * has.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public SavedStateCreator(int kind) {
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        return new SideSheetSavedState(source, loader);
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // Passes a null loader when the platform gives none.
        return createFromParcel(source, null);
    }

    @Override
    public final Object[] newArray(int size) {
        // An array of size nulls whose runtime type is SideSheetSavedState[].
        return new SideSheetSavedState[size];
    }
}
