/*
 * Holds a WindowDelegate for use as a fit-system-windows listener.
 */
package unnamed;

public class CallbackAdapter implements FitSystemWindowsHost.FitSystemWindowsListener {
    public final WindowDelegate delegate;

    public CallbackAdapter(WindowDelegate windowDelegate) {
        this.delegate = windowDelegate;
    }
}
