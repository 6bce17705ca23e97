/*
 * Function reference that wraps a ServicesAvailability in a new
 * SplashFeature.Effect.ServicesAvailabilityLoaded. The super call records arity 1, the owner class
 * and its constructor signature. The argument is cast, so another type throws.
 */
package unnamed;

public final class ServicesAvailabilityMapper extends FunctionReference implements Function1<ServicesAvailability, SplashFeature.Effect.ServicesAvailabilityLoaded> {
    public static final ServicesAvailabilityMapper INSTANCE = new ServicesAvailabilityMapper();

    public ServicesAvailabilityMapper() {
        super(1, SplashFeature.Effect.ServicesAvailabilityLoaded.class, "<init>", "<init>(Lunnamed/ServicesAvailability;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        return new SplashFeature.Effect.ServicesAvailabilityLoaded((ServicesAvailability) p1);
    }
}
