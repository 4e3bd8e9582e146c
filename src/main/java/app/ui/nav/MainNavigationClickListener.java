/*
 * Click handler for the main screen, chosen by action. Action 0 starts BatteryInfoActivity. Any
 * other value opens a fixed privacy web address through an ACTION_VIEW intent.
 */
package app.ui.nav;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soldara.clean.activity.BatteryInfoActivity;
import com.soldara.clean.activity.MainActivity;

public final class MainNavigationClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainNavigationClickListener(MainActivity navigator, int action) {
        this.action = action;
        this.activity = navigator;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0: {
                // This launch has no try block, so any failure propagates to the click dispatcher.
                activity.startActivity(new Intent(activity, BatteryInfoActivity.class));
                return;
            }
            default: {
                // Only the link branch catches exceptions, such as having no app able to view the
                // address; the error is printed and the click does nothing.
                try {
                    Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                    privacyIntent.setData(Uri.parse("https://www.app-policy.example/privacy/BatteryHealth"));
                    activity.startActivity(privacyIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
