/*
 * Public fields, each null until assigned from outside; nothing here finds, types or checks the
 * views.
 */
package layout;

import android.view.View;

/**
 * The device info screen's views that BatteryInfoActivity keeps.
 */
public final class BatteryInfoBinding {
    public View apiLevel;
    public View backButton;
    public View manufacturer;
    public View model;
    public View refreshRate;
    public View rooted;
    public View resolution;
    public View screenSize;
    public View androidVersion;

    public BatteryInfoBinding(int kind) {
    }
}
