// Stand-in for Material's SideSheetBehavior. The served Material keeps these members private,
// while the app's side sheet code reads and sets them directly. It holds the sheet's state and
// geometry and nothing more.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    /** The sheet's state. */
    public int state;

    public float hideFriction;

    public int childWidth;

    public int parentWidth;

    /** The left edge's inner position. */
    public int parentInnerEdge;

    public int innerMargin;

    /** The sheet view, while one is laid out. */
    public WeakReference<View> viewRef;

    /**
     * Only stores the state, unlike Material, which also notifies the sheet's callbacks.
     */
    public void setStateInternal(int state) {
        this.state = state;
    }
}
