/*
 * One shared predicate, true only for FavoriteAddressFeature AddressError effects; null and every
 * other object give false.
 */
package unnamed;

public final class TypeFilter2 extends Lambda implements Function1<Object, Boolean> {
    public static final TypeFilter2 INSTANCE;

    static {
        TypeFilter2 typefilter = new TypeFilter2();
        INSTANCE = typefilter;
    }

    public TypeFilter2() {
        super(1);
    }

    @Override
    public Boolean invoke(Object it) {
        return it instanceof FavoriteAddressFeature.Effect.AddressError;
    }
}
