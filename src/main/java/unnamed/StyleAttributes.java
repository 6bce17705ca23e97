/*
 * Holds five constant int arrays of attribute ids grouped by name; the class has no methods.
 */
package unnamed;

/**
 * Attribute id arrays for reading styled attributes.
 */
public final class StyleAttributes {
  public static final int[] THEME_ATTRS = {
      16843173, 16843551, 2130903080
  };

  public static final int[] LAYOUT_ATTRS = {
      2130903453, 2130903454, 2130903455, 2130903456, 2130903457, 2130903458
  };

  public static final int[] TEXT_ATTRS = {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130903451, 2130903459, 2130903460, 2130903461, 2130904022
  };

  public static final int[] PADDING_ATTRS = {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
  };

  /**
   * Its first id also opens THEME_ATTRS, so that attribute is listed in both groups.
   */
  public static final int[] FLAG_ATTRS = {
      16843173, 16844052
  };
}
