package unnamed;

/**
 * A listener of an event bus, as ListenerDispatchTask hands it one event (the built Emitter is a
 * source's subscribe, another type).
 */
public interface EventEmitter {
    void emit(Event event);
}
