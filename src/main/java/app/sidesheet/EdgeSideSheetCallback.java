/*
 * Supplies side-sheet geometry for one horizontal edge, with each method switching on edge to pick
 * a left-side or a right-side formula. Positions are read fresh on each call from the behavior's
 * parentWidth, childWidth, innerMargin and parentInnerEdge, so results follow whatever values the
 * behavior holds at that moment. Expanded and hidden positions feed the slide offset, the release
 * test and the right-edge drag bound, so changing one formula shifts the others.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import sheet.SheetEdgeDelegate;

// Edge 0 places the sheet on the left side, any other value on the right side.
public final class EdgeSideSheetCallback extends SheetEdgeDelegate {
  public final int edge;

  public final SideSheetBehavior behavior;

  public EdgeSideSheetCallback(SideSheetBehavior behavior, int edge) {
    super();
    this.edge = edge;
    this.behavior = behavior;
  }

  @Override
  public final int getEdgeMargin(ViewGroup.MarginLayoutParams params) {
    switch (this.edge) {
      case 0: {
        return params.leftMargin;
      }
      default: {
        return params.rightMargin;
      }
    }
  }

  @Override
  public final float calculateSlideOffset(int currentLeft) {
    switch (this.edge) {
      case 0: {
        float hiddenPosition = this.getHiddenPosition();
        // Left edge: 0 at the hidden position and 1 at the expanded one. Hidden -316, expanded 0
        // and currentLeft -158 give 158/316 = 0.5. Equal expanded and hidden positions divide by
        // zero in float, giving NaN or infinity.
        float outOfBoundsRangePercent = (currentLeft - hiddenPosition) / (this.getExpandedPosition() - hiddenPosition);
        return outOfBoundsRangePercent;
      }
      default: {
        float edgePosition = this.behavior.parentWidth;
        // Right edge: 0 at behavior.parentWidth and 1 at the expanded position. parentWidth 1080,
        // expanded 780 and currentLeft 930 give 150/300 = 0.5.
        float outOfBoundsRangePercent = (edgePosition - currentLeft) / (edgePosition - this.getExpandedPosition());
        return outOfBoundsRangePercent;
      }
    }
  }

  @Override
  public final int getExpandedPosition() {
    switch (this.edge) {
      case 0: {
        // Left edge expands to parentInnerEdge plus innerMargin, clamped to 0.
        return Math.max(0, this.behavior.parentInnerEdge + this.behavior.innerMargin);
      }
      default: {
        // parentWidth 1080, childWidth 300 and innerMargin 0 give 780. A negative result is clamped
        // to 0.
        return Math.max(0, this.behavior.parentWidth - this.behavior.childWidth - this.behavior.innerMargin);
      }
    }
  }

  @Override
  public final int getHiddenPosition() {
    switch (this.edge) {
      case 0: {
        // childWidth 300 and innerMargin 16 give -316.
        return -this.behavior.childWidth - this.behavior.innerMargin;
      }
      default: {
        // Right edge hides the sheet at the parent's width, just off screen.
        return this.behavior.parentWidth;
      }
    }

  }

  @Override
  public final int getMaxDragPosition() {
    switch (this.edge) {
      case 0: {
        // On the left edge dragging stops at innerMargin on the high side.
        return this.behavior.innerMargin;
      }
      default: {
        return this.behavior.parentWidth;
      }
    }
  }

  @Override
  public final int getMinDragPosition() {
    switch (this.edge) {
      case 0: {
        // The left lower bound is -childWidth, without the innerMargin that getHiddenPosition
        // subtracts.
        return -this.behavior.childWidth;
      }
      default: {
        // On the right edge, dragging is bounded below by the expanded position and above by
        // parentWidth.
        return this.getExpandedPosition();
      }
    }
  }

  @Override
  public final int getOuterEdge(View child) {
    switch (this.edge) {
      case 0: {
        // The outer edge is the sheet side facing the content, pushed further out by innerMargin.
        return child.getRight() + this.behavior.innerMargin;
      }
      default: {
        return child.getLeft() - this.behavior.innerMargin;
      }
    }
  }

  @Override
  public final int getParentEdge(CoordinatorLayout parent) {
    switch (this.edge) {
      case 0: {
        return parent.getLeft();
      }
      default: {
        return parent.getRight();
      }
    }
  }

  @Override
  public final int getSheetEdge() {
    switch (this.edge) {
      case 0: {
        // Left returns 1 and right returns 0, the reverse of the edge field's own values.
        return 1;
      }
      default: {
        return 0;
      }
    }
  }

  @Override
  public final boolean isExpandingOutwards(float xVelocity) {
    switch (this.edge) {
      case 0: {
        // Outward means moving away from the sheet's own side: rightward for the left edge,
        // leftward for the right edge.
        return (xVelocity > 0.0f);
      }
      default: {
        return (xVelocity < 0.0f);
      }
    }
  }

  @Override
  public final boolean isReleasedCloseToHiddenEdge(View child) {
    switch (this.edge) {
      case 0: {
        // Integer midpoint of the expanded-minus-hidden span: expanded 0 and hidden -316 give 158,
        // so a child right edge at 100 counts as close to hidden.
        return (child.getRight() < (this.getExpandedPosition() - this.getHiddenPosition()) / 2);
      }
      default: {
        // Midpoint between expanded and parentWidth: 780 and 1080 give 930, so a child left edge
        // at 1000 counts as close to hidden.
        return (child.getLeft() > (this.getExpandedPosition() + this.behavior.parentWidth) / 2);
      }
    }
  }

  @Override
  public final boolean isSwipeSignificant(float xVelocity, float yVelocity) {
    switch (this.edge) {
      case 0: {
        // A swipe counts only when horizontal speed dominates and exceeds 500; both edges share
        // this test.
        if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
          this.behavior.getClass();
          if (Math.abs(xVelocity) > 500) {
            return true;
          }
        }

        return false;
      }
      default: {
        if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
          this.behavior.getClass();
          if (Math.abs(xVelocity) > 500) {
            return true;
          }
        }

        return false;
      }
    }
  }

  @Override
  public final boolean shouldHide(View child, float distanceToTravel) {
    switch (this.edge) {
      case 0: {
        this.behavior.getClass();
        // Projects the left position after friction-scaled travel: left -200, distance -100 and
        // hideFriction 0.1 give |-210| > 0.5, so the sheet hides.
        if (Math.abs(child.getLeft() + distanceToTravel * this.behavior.hideFriction) > 0.5f) {
          return true;
        }

        return false;
      }
      default: {
        this.behavior.getClass();
        // The right edge projects from the child's right side instead of its left.
        if (Math.abs(child.getRight() + distanceToTravel * this.behavior.hideFriction) > 0.5f) {
          return true;
        }

        return false;
      }
    }
  }

  @Override
  public final void updateSiblingMargin(ViewGroup.MarginLayoutParams params, int position, int margin) {
    switch (this.edge) {
      case 0: {
        // Margins change only while position is at or before parentWidth.
        if (position <= this.behavior.parentWidth) {
          // Unlike the right branch, the left margin takes the passed margin as is.
          params.leftMargin = margin;
        }

        return;
      }
      default: {
        if (position <= this.behavior.parentWidth) {
          // The right margin is the distance from parentWidth: 1080 and position 780 give 300.
          params.rightMargin = this.behavior.parentWidth - position;
        }

        return;
      }
    }
  }
}
