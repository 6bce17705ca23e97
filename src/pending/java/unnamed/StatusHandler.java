package unnamed;

/**
 * A new driver profile as BalanceChanged: the driver state and the balance, divided by 100 when the
 * project has needDiv, as OrdersPresenter computes them for its initial state. A profile without a
 * driver part gives nulls.
 */
public final class StatusHandler extends LambdaBase implements Function1<UserProfile, OrdersPresenter.ScreenEvent> {
    private final OrdersPresenter presenter;

    public StatusHandler(OrdersPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        UserProfile profile = (UserProfile) o;
        DriverProfile driver = profile.driverProfile;
        if (driver == null) {
            return new OrdersPresenter.ScreenEvent.BalanceChanged(null, null);
        }
        Project project = profile.settings.project;
        float balance = project != null && project.needDiv ? driver.balance / 100.0F : (float) driver.balance;
        return new OrdersPresenter.ScreenEvent.BalanceChanged(driver.state, balance);
    }
}
