package unnamed;

/**
 * The value that stands for a failed result (ResultHolder's fallback): every error gives the same
 * value.
 */
public final class PaymentDefaultsHolder extends Lambda implements Function1<Throwable, Object> {
    public final Object value;

    public PaymentDefaultsHolder(Object value) {
        super(1);
        this.value = value;
    }

    @Override
    public Object invoke(Object error) {
        return value;
    }
}
