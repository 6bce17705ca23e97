package unnamed;

/**
 * Other name of Observable.
 */
public interface Stream<T> extends Observable<T> {
}
