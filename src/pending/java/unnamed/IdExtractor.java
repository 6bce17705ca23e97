package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Получатель идентификатора
 */
public final class IdExtractor extends Lambda implements Function1<Identifiable, SubscribableSource<? extends Integer>> {
    public static final IdExtractor INSTANCE = new IdExtractor();


    public Object invoke(Object value) {
        Identifiable identifiable = (Identifiable)value;
        // Returns getId() as the result. A non-Identifiable argument throws ClassCastException.
        return identifiable.getId();
    }

    public IdExtractor() {
        super(1);
    }
}
