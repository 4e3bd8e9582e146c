/*
 * Public View fields, null until assigned from outside; nothing here finds or checks them.
 */
package widget;

import android.view.View;

/**
 * The home screen's views that MainActivity keeps.
 */
public final class MainBinding {
    public View capacity;
    public View health;
    public View temperature;
    public View batteryPercent;
    public View batteryView;
    public View infoLayout;
    public View settingsButton;
}
