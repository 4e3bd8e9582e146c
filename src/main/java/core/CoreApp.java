/*
 * One eagerly built singleton; ensureReady throws IllegalStateException while context is still
 * null, so callers fail early rather than on a null context later.
 */
package core;

import android.content.Context;

/**
 * Holds the application context once the application has started.
 */
public final class CoreApp {
    private static final CoreApp INSTANCE = new CoreApp();

    public Context context;

    public static CoreApp getInstance() {
        return INSTANCE;
    }

    public final void ensureReady() {
        if (this.context == null) {
            throw new IllegalStateException("CoreApp has no application context yet");
        }
    }
}
