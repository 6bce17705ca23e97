/*
 * Predicate that tests an object's variant type, chosen by the variant code: 0 tests for TypeB and
 * 1 tests for TypeC, with one shared instance for each.
 */
package unnamed;

public final class VariantMatcher extends Lambda implements Function1<Object, Boolean> {
    public static final VariantMatcher typeBMatcher = new VariantMatcher(0);
    public static final VariantMatcher typeCMatcher = new VariantMatcher(1);
    public final int variant;

    @Override
    public final Object invoke(Object o) {
        return switch (this.variant) {
            case 0 -> o instanceof Variants.Variant.TypeB;
            case 1 -> o instanceof Variants.Variant.TypeC;
            // Any other code throws NullPointerException, since throw null raises one.
            default -> throw null;
        };
    }

    public VariantMatcher(int variant) {
        super(1);
        this.variant = variant;
    }
}
