/*
 * A stateless function that casts its argument to SourceHolder and returns that holder's getSource
 * result. INSTANCE is the shared copy.
 */
package unnamed;

public final class ValueExtractor2 extends Lambda implements Function1<SourceHolder, SubscribableSource<? extends String>> {
    public static final ValueExtractor2 INSTANCE = new ValueExtractor2();

    public ValueExtractor2() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return ((SourceHolder) obj).getSource();
    }
}
