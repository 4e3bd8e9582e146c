/*
 * Events go through the holder's one eagerly made tracker; logEvent needs firebaseAnalytics
 * assigned first, since a null field throws NullPointerException.
 */
package tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs named analytics events on the FirebaseAnalytics that AnalyticsInitializer hands it.
 */
public final class EventTracker {
    public static final Holder holder = new Holder();

    public FirebaseAnalytics firebaseAnalytics;

    public static void logEvent(EventTracker tracker, String name) {
        // No parameters are attached to the event.
        tracker.firebaseAnalytics.logEvent(name, null);
    }

    public static final class Holder {
        private final EventTracker instance = new EventTracker();

        public final EventTracker getInstance() {
            return this.instance;
        }
    }
}
