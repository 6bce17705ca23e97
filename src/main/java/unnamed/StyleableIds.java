/*
 * Constant int arrays of attribute resource ids: colorPaletteAttrs has two entries and themeAttrs
 * has seven.
 */
package unnamed;

public final class StyleableIds {

    public static final int[] colorPaletteAttrs = new int[]{2130903545, 2130903878};

    public static final int[] themeAttrs = new int[]{16842931, 2130903558, 2130903559, 2130903560, 2130903605, 2130903614, 2130903615};
}
