/*
 * Stateless one-argument function, shared as INSTANCE, that maps a CarPickerView to its
 * searchQueries stream; super(1) records the arity.
 */
package unnamed;

public final class PublisherValueMapper extends Lambda implements Function1<CarPickerView, SubscribableSource<? extends String>> {
    public static final PublisherValueMapper INSTANCE = new PublisherValueMapper();

    public PublisherValueMapper() {
        super(1);
    }

    public final SubscribableSource<? extends String> invoke(CarPickerView carPickerView) {
        return carPickerView.searchQueries();
    }
}
