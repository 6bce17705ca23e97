/*
 * Adds event and font-scale streams to the font-size store's state view.
 */
package unnamed;

public interface StreamSource extends StateView<FontSizeStore.State> {
    SubscribableSource<UnitValue> getAllEvents();
    SubscribableSource<FontScale> getStatus();
}
