package unnamed;

/**
 * A subject that passes values only to its current subscribers.
 */
public interface EventSubject<T> extends Observable2<T> {
    static <T> EventSubjectImpl<T> create() {
        return new EventSubjectImpl<>();
    }
}
