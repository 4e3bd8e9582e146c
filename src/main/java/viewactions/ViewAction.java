/*
 * A single-method interface, so a lambda can implement it.
 */
package viewactions;

import android.view.View;

/**
 * An action run on a view; true when it was handled.
 */
public interface ViewAction {
    boolean perform(View view);
}
