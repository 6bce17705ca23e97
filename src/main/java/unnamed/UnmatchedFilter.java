package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class UnmatchedFilter extends Lambda implements Function1<PriceEstimateStore.PriceAction.PriceInputChanged, Boolean> {
    public final PriceEstimateStore owner;
    public UnmatchedFilter(PriceEstimateStore store) {
        super(1);
        this.owner = store;
    }
    @Override
    public Object invoke(Object o) {
        PriceEstimateStore.PriceAction.PriceInputChanged inputChanged = (PriceEstimateStore.PriceAction.PriceInputChanged) o;
        // Returns false when the input equals the state's current discount, so only changed
        // values pass.
        return !Intrinsics.areEqual(PriceEstimateStore.currentState(this.owner).discount, inputChanged.priceInput);
    }
}
