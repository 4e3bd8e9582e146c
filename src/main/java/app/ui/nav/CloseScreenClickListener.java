/*
 * Acts on a click according to the kind fixed at construction; a kind other than 2 leaves the
 * click with no effect.
 */
package app.ui.nav;

import android.app.Activity;
import android.view.View;

/**
 * Click listener for a screen's controls. Kind 2 is the back button: it closes the screen.
 */
public final class CloseScreenClickListener implements View.OnClickListener {
    public final Activity activity;

    public final int kind;

    public CloseScreenClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                // Marks the activity as finishing at once; the system destroys it later.
                this.activity.finish();
                return;
            }
        }
    }
}
