/*
 * A single shared function that ignores its Unit input and always returns the SecondOverlayShown
 * intent. It turns a completion signal into that presenter intent.
 */
package unnamed;
import kotlin.Unit;

public final class CompletionMapper extends Lambda implements Function1<Unit, BiddingPresenter.Intent2.SecondOverlayShown> {

    public static final CompletionMapper INSTANCE = new CompletionMapper();

    @Override
    public Object invoke(Object it) {
        return BiddingPresenter.Intent2.SecondOverlayShown.INSTANCE;
    }

    public CompletionMapper() {
        super(1);
    }

}
