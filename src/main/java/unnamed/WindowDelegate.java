package unnamed;

/**
 * The window's delegate that CallbackAdapter keeps for fit-system-windows callbacks. The first
 * commit calls no member of it, so it names none.
 */
public class WindowDelegate {
}
