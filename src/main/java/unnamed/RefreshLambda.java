package unnamed;

public final class RefreshLambda extends Lambda implements Function0<UnitValue> {
   public final OrderHistoriesFragment fragment;

   public RefreshLambda(OrderHistoriesFragment fragment, PagingViewModel.State pagingState) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public UnitValue invoke() {
      // Each call pushes one Unit into the fragment's openRelay (the screen's leave) and returns that
      // same Unit.
      TypedSupplier<UnitValue> sink = this.fragment.openRelay;
      UnitValue unit = UnitValue.INSTANCE;
      sink.accept(unit);
      return unit;
   }
}
