package unnamed;

/** The empty history stub's action (a client's: go and order): emits on the screen's openRelay. */
public final class EmptyHistoryAction extends Lambda implements Function0<UnitValue> {
    public final OrderHistoriesFragment fragment;
    public final PagingViewModel.State state;

    public EmptyHistoryAction(OrderHistoriesFragment fragment, PagingViewModel.State state) {
        super(0);
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public Object invoke() {
        fragment.openRelay.accept(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }
}
