/*
 * Back-press callback with an empty handler, so while enabled it takes back presses and does
 * nothing with them.
 */
package app.ui.nav;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback
        extends OnBackPressedCallback {
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
