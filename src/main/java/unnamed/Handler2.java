package unnamed;

/**
 * The two actions that FlagCallback runs: kind 0 the primary one, kind 1 the secondary one.
 */
public interface Handler2 {
    void handlePrimary();

    void handleSecondary();
}
