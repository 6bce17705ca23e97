package unnamed;

public final class IsByTypeFilter extends LambdaBase implements Function1<Object, Boolean> {
    public static final IsByTypeFilter INSTANCE = new IsByTypeFilter();

    @Override
    public Object invoke(final Object o) {
        // Only PaymentMethodItem instances pass, so null is always rejected.
        return o instanceof PaymentMethodItem;
    }

    public IsByTypeFilter() {
        super(1);
    }
}
