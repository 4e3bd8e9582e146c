// Stand-in for the ad network's SDK, which is not rebuilt here: it loads and shows no ads.
// Only a test's own call to giveSplashAd() gives it a splash ad to show.
package ads;

public final class AdManager {
    private boolean splashAdGiven;

    private Runnable onSplashAdClosed;

    /** Loads nothing here. */
    public final void prepare() {
    }

    /** Shows a splash ad when one was given and returns true; onClosed runs once it closes. */
    public final boolean showSplashAd(Runnable onClosed) {
        if (!this.splashAdGiven) {
            return false;
        }
        this.splashAdGiven = false;
        this.onSplashAdClosed = onClosed;
        return true;
    }

    /** For tests: the next showSplashAd call shows an ad. */
    public final void giveSplashAd() {
        this.splashAdGiven = true;
    }

    /** For tests: the ad on screen is closed by the user. */
    public final void closeSplashAd() {
        Runnable onClosed = this.onSplashAdClosed;
        this.onSplashAdClosed = null;
        if (onClosed != null) {
            onClosed.run();
        }
    }
}
