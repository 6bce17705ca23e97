package unnamed;

/**
 * Other name of EventSubject.
 */
public interface EventRelay<T> extends EventSubject<T> {
    static <T> EventSubjectImpl<T> create() {
        return new EventSubjectImpl<>();
    }
}
