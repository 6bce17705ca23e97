package unnamed;

/**
 * What an Emitter hands its subscriber's values to.
 */
public interface EmitterSink<T> {
}
