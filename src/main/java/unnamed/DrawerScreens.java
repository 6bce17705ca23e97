package unnamed;

import android.os.Bundle;

import unnamed.DrawerItem.DrawerItemType;

/**
 * The screen that a drawer row opens over the main screen's root, on the main screen's router.
 * Screens that do not compile yet are opened by class name (ScreensByName).
 */
public final class DrawerScreens {
    private DrawerScreens() {
    }

    public static void open(TaskQueue2 router, DrawerItemType item) {
        switch (item) {
            case SETTINGS:
                router.enqueue(new ProfileFragment());
                break;
            case SUPPORT:
                router.enqueue(new SupportFragment());
                break;
            case ADDING_FUNDS:
                router.enqueue(new ScreenWaysAddingFunds());
                break;
            case PAYMENT_METHOD:
                ScreensByName.enqueue(router, "unnamed.PaymentSettingsFragment");
                break;
            case FAVORITE_ADDRESSES:
                ScreensByName.enqueue(router, "unnamed.FavoriteAddressesFragment");
                break;
            case ORDER_HISTORIES:
                ScreensByName.enqueue(router, "unnamed.OrderHistoriesFragment");
                break;
            case TRAINING:
                ScreensByName.enqueue(router, "unnamed.DriverOrdersFragment");
                break;
            case PROMOCODE:
                ScreensByName.enqueue(router, "unnamed.PromocodeFragment");
                break;
            case STATISTICS:
                ScreensByName.enqueue(router, "unnamed.StatisticsFragment");
                break;
            case UNLIMITS:
                ScreensByName.enqueue(router, "unnamed.UnlimitsFragment");
                break;
            case ABOUT_APPLICATION:
                ScreensByName.enqueue(router, "unnamed.AboutApplicationFragment");
                break;
            case NEWS:
            case PROMOTION: {
                // NewsListFragment.newInstance(type): the list reads its category from "TYPE".
                Bundle args = new Bundle();
                args.putSerializable("TYPE", item == DrawerItemType.NEWS ? PromotionCategory.NEWS : PromotionCategory.PROMOTIONS);
                ScreensByName.enqueue(router, "unnamed.NewsListFragment", args);
                break;
            }
        }
    }
}
