/*
 * A shared one-argument function that returns its input unchanged; collectDistinct uses it as the
 * key selector.
 */
package unnamed;

public final class IdentityMapper extends Lambda implements Function1 {
    public static final IdentityMapper INSTANCE = new IdentityMapper();

    public IdentityMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return obj;
    }
}
