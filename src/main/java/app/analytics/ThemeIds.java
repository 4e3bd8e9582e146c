/*
 * Holds one shared static int array of four fixed ids, named attrs.
 */
package app.analytics;

public abstract class ThemeIds {
  public static final int[] attrs = {2130903159, 2130903162, 2130903384, 2130903519};

}
