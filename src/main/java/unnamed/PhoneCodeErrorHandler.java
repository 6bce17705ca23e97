package unnamed;

/**
 * Sees a failed confirm before it becomes state: the expected refusals (a wrong or spent code, a
 * wait, no network) are the user's; any other failure is reported to the app's error log.
 */
public final class PhoneCodeErrorHandler extends Lambda implements Function1<Throwable, UnitValue> {
    public final PromocodeActionMapper mapper;

    public PhoneCodeErrorHandler(PromocodeActionMapper mapper) {
        super(1);
        this.mapper = mapper;
    }

    @Override
    public Object invoke(Object value) {
        Throwable error = (Throwable) value;
        if (!(error instanceof InvalidStateError || error instanceof ServerAuthException
                || error instanceof ForbiddenAuthException || error instanceof PhoneInUseException
                || error instanceof WrappedIOException)) {
            Analytics.report(error);
        }
        return UnitValue.INSTANCE;
    }
}
