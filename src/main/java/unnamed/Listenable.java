package unnamed;

/**
 * A component that listeners may follow; MainComponent is one (no file adds a listener to it).
 */
public interface Listenable {
}
