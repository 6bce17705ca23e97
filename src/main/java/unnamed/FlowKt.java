package unnamed;

/**
 * Other name of Observables.
 */
public class FlowKt extends Observables {
    protected FlowKt() {
    }
}
