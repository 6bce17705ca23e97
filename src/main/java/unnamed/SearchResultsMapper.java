/*
 * Selects the bound view's searchResults stream; the view model throttles it and opens the
 * entrance sheet on each event.
 */
package unnamed;

public final class SearchResultsMapper extends LambdaBase implements Func1<Titled, SubscribableSource<UnitValue>> {
    public static final SearchResultsMapper instance = new SearchResultsMapper();

    @Override
    public Object invoke(Object o) {
        return ((Titled) o).searchResults();
    }

    public SearchResultsMapper() {
        super(1);
    }
}
