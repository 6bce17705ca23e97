package unnamed;

/**
 * Selects the launch view's permission results (cellsFlow); the launch view model turns each into
 * a PermissionsChanged action. INSTANCE holds no state and is shared.
 */
public final class DriverStatusMapper extends Lambda implements Function1<PagingOutputs, SubscribableSource<? extends PermissionState>> {
    public static final DriverStatusMapper INSTANCE = new DriverStatusMapper();

    public DriverStatusMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object outputs) {
        return ((PagingOutputs) outputs).cellsFlow();
    }
}
