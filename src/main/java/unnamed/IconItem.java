/*
 * Bundles a key with label, icon and color resource ids. When the 8 bit of defaultsMask is set,
 * the passed colorRes is ignored and R.color.icon_color_selector is stored instead.
 */
package unnamed;

import com.vtaxi.app.R;

public final class IconItem<Id> {
    public final Id key;
    public final int labelRes;
    public final int iconRes;
    public final int colorRes;

    public IconItem(Object key, int labelRes, int iconRes, int colorRes, int defaultsMask) {
        int resolvedColorRes;
        if ((defaultsMask & 8) != 0) {
            resolvedColorRes = R.color.icon_color_selector;
        } else {
            resolvedColorRes = colorRes;
        }
        this.key = (Id) key;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.colorRes = resolvedColorRes;
    }

}
