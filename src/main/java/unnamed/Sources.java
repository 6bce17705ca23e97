package unnamed;

/**
 * Other name of Observables.
 */
public class Sources extends Observables {
    protected Sources() {
    }
}
