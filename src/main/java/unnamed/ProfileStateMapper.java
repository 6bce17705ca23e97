package unnamed;

/**
 * Stateless, so the single INSTANCE is shared. It maps the map view to its permission answers.
 */
public final class ProfileStateMapper extends Lambda implements Function1<ClientMapView, SubscribableSource<? extends PermissionState>> 
{
    public static final ProfileStateMapper INSTANCE = new ProfileStateMapper();

    public ProfileStateMapper() {
        super(1);
    }
    public SubscribableSource<? extends PermissionState> invoke(ClientMapView profile)
    {
        return profile.permissionEvents();
    }
}
