package unnamed;
import kotlin.Unit;

public final class RegisterCardRequest extends Lambda implements Function1<ja4.a, Unit> {
    public static final RegisterCardRequest INSTANCE = new RegisterCardRequest();

    @Override
    public Unit invoke(ja4.a builder) {
        // Only the URL is set, and the builder's other fields stay as they were.
        builder.a_7 = TaxiUtils.buildApiUrl("acquiring/cards/register", 3);
        return Unit.INSTANCE;
    }

    public RegisterCardRequest() {
        super(1);
    }
}
