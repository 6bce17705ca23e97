package unnamed;

/**
 * Function reference to the FromAddressEntranceChanged constructor, so a string stream can be
 * mapped straight into delivery-form events. Each call wraps its argument in a new event.
 */
public final class TokenFactory extends FunctionReference implements Function1<String, DeliveryFormViewModel.Event.FromAddressEntranceChanged> {
    public final static TokenFactory INSTANCE;

    static {
        final TokenFactory tokenFactory = new TokenFactory();
        INSTANCE = tokenFactory;
    }

    public TokenFactory() {
        // Describes a one-argument reference to the constructor that takes a single String.
        super(1, DeliveryFormViewModel.Event.FromAddressEntranceChanged.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        String s = (String) o;
        return new DeliveryFormViewModel.Event.FromAddressEntranceChanged(s);
    }
}
