/*
 * A purely abstract contract with no fields or code of its own; everything the sheet asks about
 * its edge, from positions and slide offset to hide and drag decisions, comes from a subclass.
 */
package sheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The geometry of a side sheet that depends on the edge it is attached to.
 */
public abstract class SheetEdgeDelegate {
    public abstract int getEdgeMargin(ViewGroup.MarginLayoutParams params);

    public abstract float calculateSlideOffset(int currentLeft);

    public abstract int getExpandedPosition();

    public abstract int getHiddenPosition();

    public abstract int getMaxDragPosition();

    public abstract int getMinDragPosition();

    public abstract int getOuterEdge(View child);

    public abstract int getParentEdge(CoordinatorLayout parent);

    public abstract int getSheetEdge();

    public abstract boolean isExpandingOutwards(float xVelocity);

    public abstract boolean isReleasedCloseToHiddenEdge(View child);

    public abstract boolean isSwipeSignificant(float xVelocity, float yVelocity);

    public abstract boolean shouldHide(View child, float distanceToTravel);

    /**
     * Returns nothing, so an implementation can only act by changing the params passed in or its
     * own state.
     */
    public abstract void updateSiblingMargin(ViewGroup.MarginLayoutParams params, int position, int margin);
}
