/*
 * Wraps a loaded list of Slot in Result.Success inside a Loaded action, which the reducer splits
 * into titled active and inactive sections.
 */
package unnamed;

import java.util.List;

public final class SuccessMapper extends Lambda implements Function1<List<? extends Slot>, PurchasesFeature.Action.Loaded> {
    public static final SuccessMapper INSTANCE = new SuccessMapper();

    public PurchasesFeature.Action.Loaded invoke(List<? extends Slot> it) {
        return new PurchasesFeature.Action.Loaded(new Result.Success(it));
    }

    public SuccessMapper() {
        super(1);
    }
}
