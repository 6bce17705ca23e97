package unnamed;

public final class DispatchAction2 extends Lambda implements Function1<UnitValue, UnitValue> {
  public final int $r8$classId;
  public final Object target;

  @Override
  public final Object invoke(Object p1) {
    UnitValue result = UnitValue.INSTANCE;
    // Id 0 clears the PaymentSettingsViewModel repository, and id 1 hides loading on OrdersView. The
    // target must match the id; other ids throw.
    switch ($r8$classId) {
      case 0: {
        UnitValue unit = (UnitValue) p1;
        ((PaymentSettingsViewModel) this.target).repository.clear();
        return result;
      }
      case 1: {
        UnitValue unit = (UnitValue) p1;
        ((OrdersView) this.target).hideLoading();
        return result;
      }
      default:
        throw null;
    }
  }

  public DispatchAction2(int p1, Object target) {
    super(1);
    $r8$classId = p1;
    this.target = target;
  }
}
