package unnamed;

/**
 * The variants that VariantMatcher tells apart by type.
 */
public final class Variants {

    public abstract static class Variant {

        public static final class TypeB extends Variant {
        }

        public static final class TypeC extends Variant {
        }
    }
}
