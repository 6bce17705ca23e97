package unnamed;

/**
 * What StateToValueLambda maps to its stream of events (StateHolder is another
 * class, a document map): a holder that gives its events.
 */
public interface EventHolder {
    SubscribableSource<? extends UnitValue> getEvents();
}
