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
                // The training's test orders are made in the user's project for the driver's vehicle.
                android.os.Bundle training = new android.os.Bundle();
                training.putParcelable("PROJECT", project);
                training.putSerializable("VEHICLE_TYPE", DependencyLocator.findFromApplication(
                        (android.app.Application) ru.syrelio.core.app.TaxiApplication.getAppContext(), AppComponent.class)
                        .profileStore().requireProfile().driverProfile.vehicleType);
                DriverOrdersFragment driverTraining = new DriverOrdersFragment();
                driverTraining.setArguments(training);
                router.enqueue(driverTraining);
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
