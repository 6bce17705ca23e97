/*
 * Stateless singleton function that returns the onActionClick stream of a DeliveryActions view, so
 * every user shares INSTANCE.
 */
package unnamed;

public final class DeliveryFlowSelector extends Lambda implements Function1<DeliveryActions, SubscribableSource<? extends UnitValue>> {
  public static final DeliveryFlowSelector INSTANCE;

  public SubscribableSource<? extends UnitValue> invoke(DeliveryActions view) {
    return view.onActionClick();
  }

  public DeliveryFlowSelector() {
    super(1);
  }

  static {
    DeliveryFlowSelector instance = new DeliveryFlowSelector();
    INSTANCE = instance;
  }
}
