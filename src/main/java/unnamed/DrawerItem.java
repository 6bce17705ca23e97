/*
 * Describes one navigation drawer entry: which item it is, whether it shows a notification, and
 * whether it is enabled. Each item kind carries its own icon and title resource ids. The
 * constructor's defaults mask can override the two flags. equals, hashCode and toString are all
 * built from the same three fields.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import com.vtaxi.app.R;

public final class DrawerItem {

    /**
     * Each constant pairs a drawable icon resource with a string title resource, both read from
     * the app's R class.
     */
    public enum DrawerItemType {
        PAYMENT_METHOD(
                R.drawable.ic_credit_card_24,
                R.string.drawer_payment_method_title
        ),
        FAVORITE_ADDRESSES(
                R.drawable.ic_favorite_address_24,
                R.string.drawer_favourite_addresses_title
        ),
        ORDER_HISTORIES(
                R.drawable.ic_history_24,
                R.string.drawer_order_history_title
        ),
        TRAINING(
                R.drawable.ic_training_24,
                R.string.drawer_training_title
        ),
        PROMOCODE(
                R.drawable.ic_promo_24,
                R.string.drawer_promocode_title
        ),
        SUPPORT(
                R.drawable.ic_support_24,
                R.string.drawer_support_title
        ),
        SETTINGS(
                R.drawable.ic_settings_24,
                R.string.drawer_settings_title
        ),
        NEWS(
                R.drawable.ic_news_24,
                R.string.drawer_news_title
        ),
        STATISTICS(
                R.drawable.ic_statistic_24,
                R.string.drawer_statistics_title
        ),
        ABOUT_APPLICATION(
                R.drawable.ic_about_application_24,
                R.string.drawer_about_application_title
        ),
        PROMOTION(
                R.drawable.ic_promotion_24,
                R.string.drawer_promotion_title
        ),
        UNLIMITS(
                R.drawable.ic_unlim_24,
                R.string.drawer_unlimited_title
        ),
        ADDING_FUNDS(
                R.drawable.ic_adding_funds_24,
                R.string.drawer_adding_funds_title
        );

        public final int iconRes;
        public final int titleRes;

        DrawerItemType(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }

    public final DrawerItemType item;
    public final boolean notify;
    public final boolean isEnabled;

    /**
     * With defaults 6, both masks hit, so notify becomes false and isEnabled true whatever is
     * passed in. With defaults 0 both arguments are kept. Other bits are ignored.
     */
    public DrawerItem(DrawerItemType item, boolean notify, boolean isEnabled, int defaults) {
        // bit 2 of defaults forces notify to false, bit 4 forces isEnabled to true
        this.item = item;
        this.notify = (defaults & 2) != 0 ? false : notify;
        this.isEnabled = (defaults & 4) != 0 ? true : isEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof DrawerItem) {
            DrawerItem drawerItem = (DrawerItem) other;
            // The item is compared through Intrinsics.areEqual, so two entries with a null item
            // still count as equal when their flags match.
            if (Intrinsics.areEqual(this.item, drawerItem.item) && this.notify == drawerItem.notify && this.isEnabled == drawerItem.isEnabled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        DrawerItemType drawerItemType = this.item;
        // The hash is built as (hash(item)*31 + notify)*31 + isEnabled, with a null item hashing
        // to 0. For example, a null item with notify true and isEnabled false gives (0+1)*31+0 =
        // 31. The hash uses the same fields as equals, so equal entries hash alike.
        int result = (drawerItemType != null ? drawerItemType.hashCode() : 0) * 31;
        int i2 = (result + (this.notify ? 1 : 0)) * 31;
        return i2 + (this.isEnabled ? 1 : 0);
    }

    @Override
    public String toString() {
        // Builds the item and notify parts with the builder, then hands the isEnabled value and
        // ")" to TextUtils2.appendBoolean to finish the text.
        return TextUtils2.appendBoolean(
                TextUtils2.newBuilder("DrawerItem(item=")
                        .append(this.item)
                        .append(", notify=")
                        .append(this.notify)
                        .append(", isEnabled="),
                this.isEnabled,
                ")");
    }

}
