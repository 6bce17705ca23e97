/*
 * Startable component that also exposes a Payload through getPayload.
 */
package unnamed;

public interface ValueProvider extends Startable {
    Payload getPayload();
}
