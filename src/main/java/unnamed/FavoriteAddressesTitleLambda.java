/*
 * List-building callback that adds a fixed title entry only for sections of type
 * FAVORITE_ADDRESSES, leaving the builder untouched for any other section type.
 */
package unnamed;

public final class FavoriteAddressesTitleLambda extends LambdaBase implements Func2<ListBuilder, AddressSection, UnitValue> {
    public static final FavoriteAddressesTitleLambda INSTANCE = new FavoriteAddressesTitleLambda();

    @Override
    public Object invoke(Object builderArg, Object sectionArg) {
        if (((AddressSection) sectionArg).type == AddressSection.Type.FAVORITE_ADDRESSES) {
            ((ListBuilder) builderArg).addTitle("\u0418\u0437\u0431\u0440\u0430\u043d\u043d\u044b\u0435 \u0430\u0434\u0440\u0435\u0441\u0430", null,
                    2);
        }
        return UnitValue.INSTANCE;
    }

    public FavoriteAddressesTitleLambda() {
        // The arity of 2 matches invoke's builder and section arguments.
        super(2);
    }
}
