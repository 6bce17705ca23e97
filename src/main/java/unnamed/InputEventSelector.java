/*
 * Maps a PromocodeView to its promocode text-change stream, so a binding given only the view can
 * subscribe to it.
 */
package unnamed;

/** The promo code screen's promocodeTextChanges() stream, for PromocodeActivationViewModel's binding. */
public final class InputEventSelector extends Lambda implements Function1<PromocodeView, SubscribableSource<?>> {
    public static final InputEventSelector INSTANCE = new InputEventSelector();

    public InputEventSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        // Any argument that is not a PromocodeView fails this cast.
        return ((PromocodeView) view).promocodeTextChanges();
    }
}
