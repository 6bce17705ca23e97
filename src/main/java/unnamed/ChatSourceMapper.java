/*
 * Stateless one-argument function that maps a ChatStateView to its source() observable; ChatStore
 * binds it through the shared instance.
 */
package unnamed;
import kotlin.Unit;

public final class ChatSourceMapper extends Lambda implements Function1<ChatStateView, Observable<? extends Unit>> {
    public static final ChatSourceMapper instance = new ChatSourceMapper();

    public ChatSourceMapper() {
        super(1);
    }

    @Override
    public Object invoke(final Object obj) {
        return ((ChatStateView) obj).source();
    }
}
