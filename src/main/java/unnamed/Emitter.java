/*
 * Declares one method, subscribe, which receives an EmitterSink typed to the same T.
 */
package unnamed;

public interface Emitter<T> {
    void subscribe(EmitterSink<T> emitterSink);
}
