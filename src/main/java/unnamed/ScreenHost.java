package unnamed;

/**
 * Startable that also exposes its ScreenLayout through getLayout.
 */
public interface ScreenHost extends Startable {
    ScreenLayout getLayout();
}
