/*
 * Abstract handler type that adds no members to EventBus.Handler.
 */
package unnamed;

public abstract class BaseEventHandler extends EventBus.Handler {
}
