/*
 * Shared function that selects a view's count stream; AddressFeature debounces it and opens
 * address input with each count.
 */
package unnamed;

public final class ObserveCountSource extends Lambda implements Function1<AddressEditorView, SubscribableSource<? extends Integer>> {
  public final static ObserveCountSource INSTANCE = new ObserveCountSource();
  
  public ObserveCountSource() {
    super(1);
  }
  
  public final SubscribableSource<? extends Integer> invoke(AddressEditorView it) {
    return it.getCount();
  }
}
