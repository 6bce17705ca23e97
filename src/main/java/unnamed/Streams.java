package unnamed;

/**
 * Other name of Observables (merge, share, startWith, ...), as the view models call them.
 */
public class Streams extends Observables {
    protected Streams() {
    }
}
