/*
 * Shared function that selects a view's retry event stream, which AddressFeature debounces and
 * answers by opening address input.
 */
package unnamed;

public final class ObserveRetrySource extends Lambda implements Function1<AddressEditorView, SubscribableSource<?>> {
  public final static ObserveRetrySource INSTANCE = new ObserveRetrySource();
  
  public ObserveRetrySource() {
    super(1);
  }
  
  public final SubscribableSource<?> invoke(AddressEditorView it) {
    return it.getRetryEvents();
  }
}
