package unnamed;

/**
 * A refresh event of a view (the drawer's resume, a screen's refresh clicks) as Unit: the handler
 * after it only needs to know that one came.
 */
public final class RefreshMapper extends Lambda implements Function1<Object, UnitValue> {
    public static final RefreshMapper INSTANCE = new RefreshMapper();

    public RefreshMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object event) {
        return UnitValue.INSTANCE;
    }
}
