/*
 * Checks the device info screen against the device Robolectric emulates from the qualifiers, then
 * the root answer that arrives later, then the back button.
 */
package com.soldara.clean.activity

import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.soldara.clean.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * At xxhdpi, density 3, 360 x 640 dp becomes the 1080 x 1920 px checked below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class BatteryInfoActivityTest {

    @Test
    fun showsDeviceFactsAndBackButtonCloses() {
        val info = Robolectric.buildActivity(BatteryInfoActivity::class.java).setup().get()
        fun text(id: Int) = info.findViewById<TextView>(id).text.toString()
        assertEquals(Build.MANUFACTURER, text(R.id.manufacturer))
        assertEquals(Build.MODEL, text(R.id.model))
        assertEquals("Android ${Build.VERSION.RELEASE}", text(R.id.androidVersion))
        // Tied to the SDK level this test runs under.
        assertEquals("Api 35", text(R.id.apiLevel))
        // 1080 x 1920 px at 480 dpi: sqrt(2.25² + 4²) = 4.59 inches.
        assertEquals("1920 x 1080 p", text(R.id.resolution))
        assertEquals("4.6 inch", text(R.id.screenSize))
        assertEquals("60 Hz", text(R.id.refreshRate))
        // The root check runs su on the machine itself: "Yes" only where su runs commands as root.
        val suIsRoot = runCatching {
            // Any failure to start su or read its output, including empty output, counts as not
            // root.
            ProcessBuilder("su", "-c", "id").start().inputStream.bufferedReader().readLine().contains("uid=0")
        }.getOrDefault(false)
        // The answer comes back from a worker thread; the main looper shows it once it is posted.
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper in a loop for up to 10 seconds; if the field is still empty after
        // that, the assertion below fails.
        while (text(R.id.rooted).isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(if (suIsRoot) "Yes" else "No", text(R.id.rooted))
        // The click runs synchronously, and finish sets isFinishing at once.
        info.findViewById<View>(R.id.backButton).performClick()
        assertTrue(info.isFinishing)
    }
}
