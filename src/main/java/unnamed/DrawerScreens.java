package unnamed;

import unnamed.DrawerItem.DrawerItemType;

/**
 * The screen that a drawer row opens over the main screen's root, on the main screen's router.
 * Screens that do not compile yet are opened by class name (ScreensByName).
 */
public final class DrawerScreens {
    private DrawerScreens() {
    }

    /** The user's project goes to the screens that take it (payment methods: its payment types). */
    public static void open(TaskQueue2 router, DrawerItemType item, Project project) {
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
                android.os.Bundle arguments = new android.os.Bundle();
                arguments.putParcelable("PROJECT", project);
                PaymentSettingsFragment payment = new PaymentSettingsFragment();
                payment.setArguments(arguments);
                router.enqueue(payment);
                break;
            case FAVORITE_ADDRESSES:
                router.enqueue(new FavoriteAddressesFragment());
                break;
            case ORDER_HISTORIES:
                router.enqueue(new OrderHistoriesFragment());
                break;
            case TRAINING:
                ScreensByName.enqueue(router, "unnamed.DriverOrdersFragment");
                break;
            case PROMOCODE:
                router.enqueue(new PromocodeFragment());
                break;
            case STATISTICS:
                router.enqueue(new StatisticsFragment());
                break;
            case UNLIMITS:
                router.enqueue(new UnlimitsFragment());
                break;
            case ABOUT_APPLICATION:
                router.enqueue(new AboutApplicationFragment());
                break;
            case NEWS:
            case PROMOTION:
                router.enqueue(NewsListFragment.newInstance(item == DrawerItemType.NEWS ? PromotionCategory.NEWS : PromotionCategory.PROMOTIONS));
                break;
        }
    }
}
