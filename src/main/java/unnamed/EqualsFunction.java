/*
 * Stateless two-argument function that reports equality through Equality.areEqual; view models
 * pass INSTANCE to collectDistinct to skip repeated states.
 */
package unnamed;

public final class EqualsFunction extends Lambda implements Function2 {
    public static final EqualsFunction INSTANCE = new EqualsFunction();

    public EqualsFunction() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return Equality.areEqual(obj, obj2);
    }
}
