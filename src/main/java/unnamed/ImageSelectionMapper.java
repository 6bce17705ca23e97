/*
 * Turns a (cell id, file) pair into a SelectImage action; it holds no state, so the single
 * INSTANCE serves every caller.
 */
package unnamed;

/** A picked image file for a cell id becomes SelectImage. */
public final class ImageSelectionMapper extends Lambda implements Function1<kotlin.Pair<Integer, java.io.File>, RegistrationViewModel2.RegistrationAction> {
    public static final ImageSelectionMapper INSTANCE = new ImageSelectionMapper();

    public ImageSelectionMapper() {
        super(1);
    }

    public RegistrationViewModel2.RegistrationAction invoke(kotlin.Pair<Integer, java.io.File> value) {
        // getFirst is the cell id and getSecond the picked file.
        return new RegistrationViewModel2.RegistrationAction.SelectImage(value.getFirst(), value.getSecond());
    }
}
