/*
 * Singleton function from an OffersView to its reject-all click source; TrainingOffersViewModel
 * debounces it and feeds CompletionClickHandler.
 */
package unnamed;
import kotlin.Unit;

public final class CompletionSelector extends Lambda implements Function1<OffersView, SubscribableSource<? extends Unit>> {
    public static final CompletionSelector INSTANCE = new CompletionSelector();

    public SubscribableSource<? extends Unit> invoke(OffersView offersView) {
        return offersView.getRejectAllClicks();
    }

    public CompletionSelector() {
        super(1);
    }
}
