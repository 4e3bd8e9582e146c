/*
 * On launch it registers a Back handler, then picks the next step by whether the shared ad manager
 * shows a splash ad.
 */
package com.soldara.clean.activity

import android.os.Bundle

import ads.Ads

import app.ui.nav.BackPressCallback
import app.ui.nav.SplashAdCoroutine
import app.ui.nav.SplashRouteCoroutine

import base.BaseActivity

/**
 * Launcher: Back does nothing here. Shows the splash ad if one is ready and goes on to
 * MainActivity when it closes, or at once when none shows.
 */
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(true))
        val adShown = Ads.manager.showSplashAd { SplashRouteCoroutine(this, null).invoke(null, null) }
        // False means no ad is up to close, so routing starts here instead.
        if (!adShown) {
            SplashAdCoroutine(this, null).invoke(null, null)
        }
    }
}
