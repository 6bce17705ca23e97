/*
 * A shared function that maps an AppReadiness to the source returned by its whenReady().
 */
package unnamed;
import kotlin.Unit;

public final class PayloadSourceSelector extends Lambda implements Function1<AppReadiness, SubscribableSource<? extends Unit>> {
    public static final PayloadSourceSelector INSTANCE = new PayloadSourceSelector();

    public PayloadSourceSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return ((AppReadiness) o).whenReady();
    }
}
