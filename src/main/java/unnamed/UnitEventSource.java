package unnamed;

/**
 * A view or holder that reports events without values.
 */
public interface UnitEventSource {
    SubscribableSource<UnitValue> events();
}
