/*
 * A single static query of the battery's current plug state.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class BatteryUtil {
    /**
     * The plugged state (BatteryManager.BATTERY_PLUGGED_*, 0 on battery) from the sticky
     * ACTION_BATTERY_CHANGED intent; -1 when there is none.
     */
    public static int getPlugged(Context context) {
        // A null receiver registers nothing and just returns the last sticky battery intent, so
        // nothing needs unregistering.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return intent == null ? -1 : intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
    }
}
