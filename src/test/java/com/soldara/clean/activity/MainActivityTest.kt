/*
 * Home screen tests over a faked battery: a sticky ACTION_BATTERY_CHANGED intent for health and
 * temperature, and a shadowed BatteryManager capacity property.
 */
package com.soldara.clean.activity

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.soldara.clean.R
import com.soldara.clean.ui.BatteryView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun home(health: Int): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Sticky, so a later registerReceiver(null, ...) still returns it; temperature 312 is in
        // tenths of a degree and shows as 31.2.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312))
        // The percent and the gauge show this 57, since the broadcast carries no level.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsBatteryStateAndGauge() {
        val home = home(BatteryManager.BATTERY_HEALTH_GOOD)
        // Runs posted main-looper work before the gauge level is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("GOOD", home.text(R.id.health))
        assertEquals("31.2", home.text(R.id.temperature))
        assertEquals("57%", home.text(R.id.batteryPercent))
        // Capacity only has to parse as a number; its value is not fixed.
        home.text(R.id.capacity).toDouble()
        assertEquals(57, home.findViewById<BatteryView>(R.id.batteryView).level)
    }

    @Test
    fun unmappedHealthShowsUnknown() {
        // A health code with no name on the screen falls back to UNKNOWN.
        assertEquals("UNKNOWN", home(BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE).text(R.id.health))
    }

    @Test
    fun rootIsPaddedBySystemBars() {
        val root = home(BatteryManager.BATTERY_HEALTH_GOOD).findViewById<View>(R.id.main)
        // Sends synthetic insets straight to the root; its left, top, right and bottom padding
        // must become 1, 2, 3, 4.
        ViewCompat.dispatchApplyWindowInsets(root, WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build())
        assertEquals(listOf(1, 2, 3, 4), listOf(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom))
    }

    @Test
    fun infoCardOpensDeviceInfo() {
        val home = home(BatteryManager.BATTERY_HEALTH_GOOD)
        home.findViewById<View>(R.id.infoLayout).performClick()
        // Only the recorded start is checked; Robolectric does not create the new activity.
        assertEquals(BatteryInfoActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsOpensPrivacyPageAndSurvivesNoHandler() {
        val home = home(BatteryManager.BATTERY_HEALTH_GOOD)
        val settings = home.findViewById<View>(R.id.settingsButton)
        settings.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.app-policy.example/privacy/BatteryHealth", intent.dataString)
        // From here a start with no matching activity throws ActivityNotFoundException, so the
        // second click passes only if the screen handles that failure.
        shadowOf(home.application).checkActivities(true)
        settings.performClick()
    }
}
