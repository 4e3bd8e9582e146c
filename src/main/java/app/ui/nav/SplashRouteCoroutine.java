/*
 * Coroutine body that goes from the splash screen straight to MainActivity, finishing the splash
 * and turning off the transition animation. Unlike SplashAdCoroutine, it makes no ad calls and
 * logs no events.
 */
package app.ui.nav;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import android.content.Intent;

import com.soldara.clean.activity.MainActivity;
import com.soldara.clean.activity.SplashActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class SplashRouteCoroutine
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final SplashActivity activity;

    public SplashRouteCoroutine(SplashActivity splashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance bound to the given continuation and runs its body
        // right away with Unit.
        SplashRouteCoroutine coroutine = (SplashRouteCoroutine) create(scope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // The new instance keeps the same activity and binds the given continuation.
        return new SplashRouteCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the incoming result carries a failure, so no navigation happens then.
        ResultKt.throwOnFailure(object);
        SplashActivity splashActivity = this.activity;
        Intent intent = new Intent(splashActivity, MainActivity.class);
        splashActivity.startActivity(intent);
        // finish follows startActivity so the splash leaves the back stack, and pressing back in
        // MainActivity does not return to it.
        splashActivity.finish();
        // Zero for both resources turns off the enter and exit animations.
        splashActivity.overridePendingTransition(0, 0);
        return Unit.INSTANCE;
    }
}
