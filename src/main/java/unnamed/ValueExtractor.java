/*
 * Stateless mapping, shared through INSTANCE, that turns PagingOutputs into the source returned by
 * its loadStateFlow method.
 */
package unnamed;

public final class ValueExtractor extends Lambda implements Function1<PagingOutputs, SubscribableSource<? extends LocationState>> {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    public ValueExtractor() {
        super(1);
    }

    @Override
    public Object invoke(Object object1) {
        PagingOutputs outputs = (PagingOutputs) object1;
        return outputs.loadStateFlow();
    }
}
