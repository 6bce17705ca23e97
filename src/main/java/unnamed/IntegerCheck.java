/*
 * Shared predicate that returns true only for boxed Integer values; null, Long and other types
 * give false.
 */
package unnamed;

public final class IntegerCheck extends Lambda implements Function1<Object, Boolean> {
    public static final IntegerCheck INSTANCE = new IntegerCheck();

    public IntegerCheck() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return obj instanceof Integer;
    }
}
