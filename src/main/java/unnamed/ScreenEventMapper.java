package unnamed;

/** A retry click becomes Loading at once, which clears the error the dialog showed. */
public final class ScreenEventMapper extends Lambda implements Function1<Object, SplashFeature.Effect.Loading> {
    public static final ScreenEventMapper instance = new ScreenEventMapper();

    public ScreenEventMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object click) {
        return SplashFeature.Effect.Loading.INSTANCE;
    }
}
