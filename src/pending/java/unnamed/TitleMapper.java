package unnamed;

/**
 * Maps country actions to their title stream.
 */
public final class TitleMapper extends Lambda implements Function1<CountryActions, d30<? extends String>> {
    public static final TitleMapper instance = new TitleMapper();

    public TitleMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return ((CountryActions) obj).observeTitle();
    }
}
