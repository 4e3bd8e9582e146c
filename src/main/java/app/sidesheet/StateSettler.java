/*
 * Applies a requested sheet state to a behavior, rejecting the transient values 1 and 2 with an
 * IllegalArgumentException. When the behavior holds a live sheet view, a DispatchRunnable settles
 * it, either at once or posted to the view if a layout is pending and the view is attached. With
 * no view, the state is set directly.
 */
package app.sidesheet;

import tasks.DispatchRunnable;

import viewactions.ViewAction;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import text.Strings;

public final class StateSettler implements ViewAction {
  public final SideSheetBehavior behavior;

  public final int state;

  public StateSettler(SideSheetBehavior behavior, int state) {
    this.behavior = behavior;
    this.state = state;
  }

  @Override
  public final boolean perform(View child) {
    this.behavior.getClass();
    int state = this.state;
    if (state == 1 || state == 2) {
      String statename =
              state == 1 ? "DRAGGING" : "SETTLING";
      throw new IllegalArgumentException(Strings.concat(new StringBuilder("STATE_"), statename, " should not be set externally."));
    } else {
      if (this.behavior.viewRef != null && this.behavior.viewRef.get() != null) {
        View sheet = this.behavior.viewRef.get();
        DispatchRunnable settleRunnable = new DispatchRunnable(state, 4, this.behavior);
        ViewParent parent = sheet.getParent();
        // Waits for the pending layout pass before settling, if the sheet is attached.
        if (parent != null && parent.isLayoutRequested()) {
          if (sheet.isAttachedToWindow()) {
            sheet.post(settleRunnable);
            return true;
          }
        }

        // A detached sheet also falls through to here, so it settles synchronously even with a
        // layout pending.
        settleRunnable.run();
      } else {
        // With no live sheet view, the state goes straight to behavior.setStateInternal.
        this.behavior.setStateInternal(state);
      }

      // Every accepted state returns true; rejected ones throw rather than return false.
      return true;
    }
  }
}
