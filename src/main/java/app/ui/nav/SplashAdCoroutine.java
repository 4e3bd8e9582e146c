package app.ui.nav;

import functions.BinaryFunction;

import results.ResultChecks;

import scope.TaskScope;

import android.content.Intent;

import com.soldara.clean.activity.MainActivity;
import com.soldara.clean.activity.SplashActivity;

import ads.AdManager;
import ads.Ads;
import continuations.ContinuationHandle;
import coroutines.SuspendBlock;
import tracking.EventTracker;
import v4.NoValue;

/**
 * Same route to MainActivity as SplashRouteCoroutine, but it first prepares ads and logs the
 * splash no-ad event.
 */
public final class SplashAdCoroutine
        extends SuspendBlock
        implements BinaryFunction {
    public final SplashActivity activity;

    public SplashAdCoroutine(SplashActivity splashActivity, ContinuationHandle continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SplashAdCoroutine coroutine = (SplashAdCoroutine) create((TaskScope) scope, (ContinuationHandle) continuation);
        NoValue result = NoValue.INSTANCE;
        coroutine.invokeBody(result);
        return result;
    }

    @Override
    public final ContinuationHandle create(Object object, ContinuationHandle continuation) {
        return new SplashAdCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeBody(Object object) {
        SplashActivity splashActivity = this.activity;
        // A failure result is rethrown before ads are prepared or the event is logged.
        ResultChecks.throwIfFailure(object);
        AdManager adsDelegate = Ads.manager;
        adsDelegate.prepare();
        adsDelegate.prepare();
        EventTracker.logEvent(EventTracker.holder.getInstance(), "admob_interstitial_splash_no_ad");
        int n = SplashActivity.DEFAULT_FLAG;
        Intent intent = new Intent(splashActivity, MainActivity.class);
        splashActivity.startActivity(intent);
        // Finishing keeps Back from returning to the splash screen. The zero transition override
        // removes the animation.
        splashActivity.finish();
        splashActivity.overridePendingTransition(0, 0);
        return NoValue.INSTANCE;
    }
}
