package app.ui.nav;

import functions.BinaryFunction;

import results.ResultChecks;

import scope.TaskScope;

import android.content.Intent;

import com.soldara.clean.activity.MainActivity;
import com.soldara.clean.activity.SplashActivity;

import continuations.ContinuationHandle;
import coroutines.SuspendBlock;
import v4.NoValue;

/**
 * Suspend block that leaves the splash screen for MainActivity.
 */
public final class SplashRouteCoroutine
        extends SuspendBlock
        implements BinaryFunction {
    public final SplashActivity activity;

    public SplashRouteCoroutine(SplashActivity splashActivity, ContinuationHandle continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance bound to the given continuation and runs its body
        // right away with NoValue.
        SplashRouteCoroutine coroutine = (SplashRouteCoroutine) create((TaskScope) scope, (ContinuationHandle) continuation);
        NoValue result = NoValue.INSTANCE;
        coroutine.invokeBody(result);
        return result;
    }

    @Override
    public final ContinuationHandle create(Object object, ContinuationHandle continuation) {
        return new SplashRouteCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeBody(Object object) {
        // A failure result is rethrown before any navigation happens.
        ResultChecks.throwIfFailure(object);
        SplashActivity splashActivity = this.activity;
        int n = SplashActivity.DEFAULT_FLAG;
        Intent intent = new Intent(splashActivity, MainActivity.class);
        splashActivity.startActivity(intent);
        // Finishing keeps Back from returning to the splash screen. The transition override comes
        // after finish so that no animation plays.
        splashActivity.finish();
        splashActivity.overridePendingTransition(0, 0);
        return NoValue.INSTANCE;
    }
}
