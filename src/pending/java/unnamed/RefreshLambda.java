package unnamed;

public final class RefreshLambda extends Lambda implements Function0<UnitValue> {
   public final OrderHistoriesFragment fragment;

   public RefreshLambda(OrderHistoriesFragment fragment, Paging.State pagingState) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public UnitValue invoke() {
      // Each call pushes one Unit into the fragment's refreshSink and returns that same Unit.
      ResultSink sink = this.fragment.refreshSink;
      UnitValue unit = UnitValue.INSTANCE;
      sink.onResult(unit);
      return unit;
   }
}
