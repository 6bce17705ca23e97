/*
 * Contract for views that accept a listener for fit-system-windows events.
 */
package unnamed;

public interface FitSystemWindowsHost {

    public interface FitSystemWindowsListener {
    }

    void setOnFitSystemWindowsListener(FitSystemWindowsListener fitSystemWindowsListener);
}
