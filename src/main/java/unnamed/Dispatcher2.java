/*
 * Callback that takes an item, an event configuration and an exception callback in a single call.
 */
package unnamed;

public interface Dispatcher2 {

    void invoke(Item item, EventInternal config, ExceptionCallback callback);

}
