package app.analytics;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;

import core.CoreApp;
import kotlin.jvm.functions.Function0;
import holders.AnalyticsHolder;
import tracking.EventTracker;
import kotlin.Unit;

/**
 * Hands the shared FirebaseAnalytics instance to the EventTracker singleton. The result is always
 * Unit.INSTANCE.
 */
public final class AnalyticsInitializer implements Function0 {
  @Override
  public final Object invoke() {
    EventTracker analytics = EventTracker.holder.getInstance();
    // Creates the shared FirebaseAnalytics instance once, under the holder's lock.
    if (AnalyticsHolder.instance == null) {
      synchronized (AnalyticsHolder.lock) {
        // The second null check under the lock stops a concurrent caller from creating a second
        // instance.
        if (AnalyticsHolder.instance == null) {
          CoreApp app = CoreApp.getInstance();
          // CoreApp must be ready before its context is passed to FirebaseAnalytics.
          app.ensureReady();
          AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.context);
        }
      }
    }
    FirebaseAnalytics firebase = AnalyticsHolder.instance;
    Intrinsics.checkNotNull(firebase);
    analytics.firebaseAnalytics = firebase;
    return Unit.INSTANCE;
  }
}
