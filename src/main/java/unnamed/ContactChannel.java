/*
 * Contact channels, each carrying a fixed integer code set by its constructor.
 */
package unnamed;

public enum ContactChannel {
    CALL(11),
    VK(7),
    VIBER(8),
    SMS(5);

    public final int code;

    private ContactChannel(int i) {
        this.code = i;
    }
}
