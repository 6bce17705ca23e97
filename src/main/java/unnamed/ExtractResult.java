/*
 * Shared function that maps a ChatView to the source its onRefresh returns. The untyped invoke
 * casts its argument to ChatView.
 */
package unnamed;
import kotlin.Unit;

public final class ExtractResult extends Lambda implements Function1<ChatView, SubscribableSource<? extends Unit>> {
    public static final ExtractResult INSTANCE = new ExtractResult();

    public ExtractResult() {
        super(1);
    }

    @Override
    public Object invoke(Object chatView) {
        return ((ChatView) chatView).onRefresh();
    }
}
