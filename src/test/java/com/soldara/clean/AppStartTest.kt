/*
 * Robolectric tests of start-up: the analytics wiring and the splash screen's paths with and
 * without an ad.
 */
package com.soldara.clean

import ads.Ads
import com.soldara.clean.activity.MainActivity
import com.soldara.clean.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tracking.EventTracker

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private fun launchSplash(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Also checks that the manifest's launcher is SplashActivity; the same intent then starts
        // it.
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
    }

    @Test
    fun applicationHandsAnalyticsToTracker() {
        assertTrue(RuntimeEnvironment.getApplication() is CleanApplication)
        // The application's onCreate has run before each test, so the tracker must already hold an
        // analytics instance.
        assertNotNull(EventTracker.holder.instance.firebaseAnalytics)
    }

    @Test
    fun splashWithoutAdOpensHome() {
        val splash = launchSplash()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashAdSwallowsBackThenOpensHomeWhenClosed() {
        // Must come before launch, since the ad is requested in SplashActivity.onCreate.
        Ads.manager.giveSplashAd()
        val splash = launchSplash()
        // While the ad is up, Back must be consumed: the splash neither finishes nor opens a next
        // screen.
        splash.onBackPressedDispatcher.onBackPressed()
        assertFalse(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        // Closing fires the callback that SplashActivity passed to the ad manager, and only now
        // does it route to MainActivity.
        Ads.manager.closeSplashAd()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
