/*
 * Coroutine body run from the splash screen. It calls prepare on the shared ad manager twice, logs
 * a no-ad splash interstitial event, then starts MainActivity and finishes the splash without a
 * transition animation. invoke builds a fresh instance for the given continuation, runs the body
 * at once with Unit and returns Unit whatever the body returns.
 */
package app.ui.nav;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import android.content.Intent;

import com.soldara.clean.activity.MainActivity;
import com.soldara.clean.activity.SplashActivity;

import ads.AdManager;
import ads.Ads;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import tracking.EventTracker;
import kotlin.Unit;

public final class SplashAdCoroutine
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final SplashActivity activity;

    public SplashAdCoroutine(SplashActivity splashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SplashAdCoroutine coroutine = (SplashAdCoroutine) create(scope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Only the activity is carried over, so each instance is bound to one continuation.
        return new SplashAdCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        SplashActivity splashActivity = this.activity;
        // Rethrows if the incoming result carries a failure, so nothing below runs in that case.
        ResultKt.throwOnFailure(object);
        AdManager adManager = Ads.manager;
        adManager.prepare();
        adManager.prepare();
        // The event is logged on every run, before navigation.
        EventTracker.logEvent(EventTracker.holder.getInstance(), "admob_interstitial_splash_no_ad");
        Intent intent = new Intent(splashActivity, MainActivity.class);
        splashActivity.startActivity(intent);
        splashActivity.finish();
        // Zero for both resources turns off the enter and exit animations for this switch.
        splashActivity.overridePendingTransition(0, 0);
        return Unit.INSTANCE;
    }
}
