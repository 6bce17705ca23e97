/*
 * Stateless shared function that returns the given TitleProvider's titleStream(); the argument
 * must be a TitleProvider, or the cast fails.
 */
package unnamed;

public final class TitleStreamSelector extends Lambda implements Function1<TitleProvider, SubscribableSource<? extends String>> {
    public static final TitleStreamSelector instance = new TitleStreamSelector();

    public TitleStreamSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object phase) {
        TitleProvider it = (TitleProvider) phase;
        return it.titleStream();
    }
}
