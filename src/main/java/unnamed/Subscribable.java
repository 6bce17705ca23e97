package unnamed;

/** Other name of Publisher: a source that observers of type O subscribe to. */
public interface Subscribable<O extends Observer2> extends Publisher<O> {
}
