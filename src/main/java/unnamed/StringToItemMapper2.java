/*
 * Function reference to the EntranceChanged constructor: invoke casts its argument to String and
 * wraps it in a new EntranceChanged effect. The superclass arguments describe that one-argument
 * constructor.
 */
package unnamed;

public final class StringToItemMapper2 extends FunctionReferenceBase implements ArgumentMapper<String, FavoriteAddressFeature.Effect.EntranceChanged> {
    public static final StringToItemMapper2 INSTANCE = new StringToItemMapper2();

    public StringToItemMapper2() {
        super(1, FavoriteAddressFeature.Effect.EntranceChanged.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object str) {
        return new FavoriteAddressFeature.Effect.EntranceChanged((String) str);
    }
}
