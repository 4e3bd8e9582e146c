/*
 * Holds a state, a kind and an untyped target for posting; run ignores kinds it has no case for.
 */
package tasks;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Work posted for later. Kind 4 settles the side sheet behavior to the state.
 */
public final class DispatchRunnable implements Runnable {
    public final int state;

    public final int kind;

    public final Object target;

    public DispatchRunnable(int state, int kind, Object target) {
        this.state = state;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The target must be a SideSheetBehavior here, or the cast throws ClassCastException
            // when the task runs.
            case 4: {
                ((SideSheetBehavior) this.target).setStateInternal(this.state);
                return;
            }
        }
    }
}
