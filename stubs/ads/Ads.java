// Stand-in for the ad network's SDK entry point (see AdManager): the one shared AdManager.
package ads;

public final class Ads {
    public static final AdManager manager = new AdManager();
}
