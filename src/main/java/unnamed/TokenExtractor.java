/*
 * Singleton function that maps an OrderRouter to the source returned by its getTokens method,
 * casting the input without any check.
 */
package unnamed;

public final class TokenExtractor extends LambdaBase implements Function1<OrderRouter, SubscribableSource<? extends String>> {
    public static final TokenExtractor INSTANCE = new TokenExtractor();

    @Override
    public Object invoke(final Object o) {
        final OrderRouter interactor = (OrderRouter) o;
        return interactor.getTokens();
    }

    public TokenExtractor() {
        super(1);
    }
}
