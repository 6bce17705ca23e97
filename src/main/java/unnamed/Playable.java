package unnamed;

/**
 * Interface reporting whether an item is visible and whether it is enabled.
 */
public interface Playable {

    boolean isVisible();
    boolean isEnabled();
}
