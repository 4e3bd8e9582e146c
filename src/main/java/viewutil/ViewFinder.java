/*
 * A static search that never matches root itself, only views below it.
 */
package viewutil;

import android.view.View;
import android.view.ViewGroup;

public final class ViewFinder {
    /**
     * The first view with this id in the subtrees of root's children, or null when none has it.
     */
    public static View findChildViewById(int id, View root) {
        // A root that is not a ViewGroup has nothing below it.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each child's own id counts too, and earlier children win.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
