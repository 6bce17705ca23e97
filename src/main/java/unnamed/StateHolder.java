/*
 * Holds a sorted map from TaskFilter to Document and a sorted set of TaskFilter, as given.
 */
package unnamed;

public class StateHolder {
    public final AbstractSortedMap<TaskFilter, Document> stateFlow;
    public final ImmutableSortedSet<TaskFilter> eventFlow;
    public StateHolder(AbstractSortedMap<TaskFilter, Document> stateFlow, ImmutableSortedSet<TaskFilter> eventFlow) {
        this.stateFlow = stateFlow;
        this.eventFlow = eventFlow;
    }
}
