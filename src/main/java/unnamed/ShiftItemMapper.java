/*
 * Maps a user profile to a BalanceChanged event that carries the driver status and balance. The
 * balance is scaled by the needDiv flag of the presenter's current project.
 */
package unnamed;

public final class ShiftItemMapper extends Lambda implements Function1<UserProfile, OrdersPresenter.ScreenEvent.BalanceChanged> {
    public ShiftItemMapper(OrdersPresenter owner) {
        super(1);
        this.owner = owner;
    }

    public Object invoke(Object input) {
        UserProfile profile = (UserProfile)input;
        Project project = OrdersPresenter.stateOf(this.owner).project;
        Float percent;
        // When needDiv is set, the balance is divided by 100, so 12345 becomes 123.45; otherwise
        // it is passed on unchanged. A missing driver profile gives a null balance and a null
        // status.
        if(project != null && project.needDiv) {
            DriverProfile config = profile.driverProfile;
            percent = config != null?Float.valueOf((float)config.balance / 100.0F):null;
        } else {
            DriverProfile config = profile.driverProfile;
            percent = config != null?Float.valueOf((float)config.balance):null;
        }

        DriverProfile driverProfile = profile.driverProfile;
        DriverProfile.DriverStatus status = driverProfile != null?profile.driverProfile.state:null;
        return new OrdersPresenter.ScreenEvent.BalanceChanged(status, percent);
    }

    public final OrdersPresenter owner;
}
