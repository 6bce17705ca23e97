package unnamed;

/**
 * The address dialog was read: Ready (the store shows it no more).
 */
public final class ClearEventsMapper extends Lambda implements Function1<Object, AddressMapStore.MapAction> {
    public static final ClearEventsMapper INSTANCE = new ClearEventsMapper();

    public ClearEventsMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object click) {
        return AddressMapStore.MapAction.Ready.INSTANCE;
    }
}
