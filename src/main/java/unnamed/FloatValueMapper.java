package unnamed;

public final class FloatValueMapper extends LambdaBase implements Function1<Float, CardBalanceViewModel.Action.BalanceLoaded> {
    public static final FloatValueMapper INSTANCE = new FloatValueMapper();

    @Override
    public Object invoke(Object obj) {
        // Accepts any Number, converting it to float before wrapping it as Either.Local.
        float pickFloatValue =((Number)obj).floatValue();
       return new CardBalanceViewModel.Action.BalanceLoaded(new Either.Local<>(pickFloatValue));
    }

    public FloatValueMapper() {
        super(1);
    }
}
