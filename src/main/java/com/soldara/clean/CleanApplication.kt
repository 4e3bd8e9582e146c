/*
 * Runs once per process, before any activity is created.
 */
package com.soldara.clean

import android.app.Application

import app.analytics.AnalyticsInitializer

import core.CoreApp

/**
 * The manifest's application: makes CoreApp ready, then hands FirebaseAnalytics to EventTracker.
 */
class CleanApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else, so later CoreApp.ensureReady calls pass instead of
        // throwing.
        CoreApp.getInstance().context = applicationContext
        AnalyticsInitializer().invoke()
    }
}
