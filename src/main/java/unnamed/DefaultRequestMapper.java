/*
 * Singleton function that ignores its input and always returns a new CommentChanged effect whose
 * argument is null.
 */
package unnamed;

public final class DefaultRequestMapper extends LambdaBase implements Function1<UnitValue, DriverOrderFeature.Effect.CommentChanged> {
    public static final DefaultRequestMapper INSTANCE = new DefaultRequestMapper();

    @Override
    public Object invoke(Object o) {
        return new DriverOrderFeature.Effect.CommentChanged(null);
    }

    public DefaultRequestMapper() {
        super(1);
    }
}
