/*
 * Singleton function that turns an image item into a CommentChanged effect carrying the item's
 * text, for use where a mapping function is expected.
 */
package unnamed;

public final class ToKeyMapper extends Lambda implements Function1<ImageItem, DriverOrderFeature.Effect.CommentChanged> {
    public static final ToKeyMapper INSTANCE = new ToKeyMapper();

    public ToKeyMapper() {
        super(1);
    }

    public DriverOrderFeature.Effect.CommentChanged invoke(ImageItem imageItem) {
        return new DriverOrderFeature.Effect.CommentChanged(imageItem.text);
    }
}
