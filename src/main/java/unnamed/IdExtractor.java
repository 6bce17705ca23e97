package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * Получатель идентификатора
 */
public final class IdExtractor extends Lambda implements Function1<AddressEditorView, SubscribableSource<? extends Integer>> {
    public static final IdExtractor INSTANCE = new IdExtractor();


    public Object invoke(Object value) {
        AddressEditorView identifiable = (AddressEditorView)value;
        // Returns the rows' delete clicks (their positions). Any other argument throws
        // ClassCastException.
        return identifiable.getDeleteClicks();
    }

    public IdExtractor() {
        super(1);
    }
}
