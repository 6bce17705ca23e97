package unnamed;

/**
 * Other name of Observables.
 */
public class StreamOps extends Observables {
    protected StreamOps() {
    }
}
