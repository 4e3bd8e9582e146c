/*
 * Each screen is fully set up before its recorded start is followed, so screens that route on
 * creation are passed through.
 */
package com.soldara.clean

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Not a test: the README's start command. Starts the app as Android would, from the manifest's
 * launcher activity, follows the screens it opens, and prints the texts of the last one.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    private fun start(intent: android.content.Intent): Activity {
        // The class is found by reflection from the intent's component, so any screen can be
        // started.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Walks depth-first in child order; each TextView needs an id, since getResourceEntryName
     * throws Resources.NotFoundException for one without.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf("${view.resources.getResourceEntryName(view.id)}: ${view.text}")
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var screen = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (true) {
            // nextStartedActivity removes the start it returns; null means the screen started
            // nothing and the chain ends.
            screen = start(shadowOf(screen).nextStartedActivity ?: break)
        }
        // Runs the last screen's posted main-looper work before its texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        println("Screen: ${screen.javaClass.simpleName}")
        texts(screen.findViewById(R.id.main)).forEach(::println)
    }
}
