/*
 * Holds one shared static int array of twelve fixed ids, named attrs.
 */
package app.theme;

public abstract class ViewAttrIds {
  public static final int[] attrs = {16842948, 16842987, 16842993, 2130903514, 2130903515, 2130903516, 2130903517,
          2130903518, 2130903685, 2130903988, 2130904046, 2130904057};

}
