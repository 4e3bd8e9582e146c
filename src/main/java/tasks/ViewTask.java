/*
 * Casts target and value by kind only in run; kinds without a case do nothing.
 */
package tasks;

import com.soldara.clean.activity.MainActivity;
import com.soldara.clean.ui.BatteryView;

import model.BatteryStatus;

/**
 * A view update posted to run after layout. Kind 16 gives the battery status to MainActivity's
 * gauge.
 */
public final class ViewTask implements Runnable {
    public final int kind;

    public final Object target;

    public final Object value;

    public ViewTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 16: {
                // target must be a MainActivity whose binding's batteryView is a BatteryView, or a
                // ClassCastException is thrown when the task runs.
                BatteryView gauge = (BatteryView) ((MainActivity) this.target).binding.batteryView;
                // value must be a BatteryStatus; its level goes through the gauge's 0..100 clamp.
                gauge.setLevel(((BatteryStatus) this.value).getLevel());
                return;
            }
        }
    }
}
