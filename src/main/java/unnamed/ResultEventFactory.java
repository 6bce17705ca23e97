/*
 * Shared function object that wraps a comment string in a new
 * FavoriteAddressFeature.Effect.CommentChanged. Its super call records that it refers to that
 * class's constructor taking one String.
 */
package unnamed;

public final class ResultEventFactory extends FunctionReference
        implements Function1<String, FavoriteAddressFeature.Effect.CommentChanged> {
    public static final ResultEventFactory INSTANCE = new ResultEventFactory();

    public ResultEventFactory() {
        super(1,
                FavoriteAddressFeature.Effect.CommentChanged.class,
                "<init>",
                "<init>(Ljava/lang/String;)V",
                0);
    }

    @Override
    public Object invoke(Object object2) {
        // The argument must be a String (null passes the cast); anything else fails with
        // ClassCastException.
        String comment = (String) object2;
        return new FavoriteAddressFeature.Effect.CommentChanged(comment);
    }


}
