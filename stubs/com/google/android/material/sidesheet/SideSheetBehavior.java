// Stand-in for Material's SideSheetBehavior under the member names the app's copy of Material
// uses, which the served Material lacks. It holds the sheet's state and geometry and nothing more.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    /** The sheet's state. */
    public int h;

    /** The hide friction. */
    public float k;

    /** The sheet's width. */
    public int l;

    /** The parent's width. */
    public int m;

    /** The inner margin on the left edge. */
    public int n;

    /** The sheet's outer margin. */
    public int o;

    /** The sheet view, while one is laid out. */
    public WeakReference<View> p;

    /** Sets the sheet's state. */
    public void r(int state) {
        this.h = state;
    }
}
