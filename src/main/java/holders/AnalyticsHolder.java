/*
 * Static fields only, with no methods.
 */
package holders;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The shared FirebaseAnalytics instance, created once under the lock.
 */
public final class AnalyticsHolder {
    /**
     * volatile makes a value written under the lock visible to threads that read it without the
     * lock.
     */
    public static volatile FirebaseAnalytics instance;

    public static final Object lock = new Object();
}
