package unnamed;

/**
 * Other name of Observable.
 */
public interface ObservableSource<T> extends Observable<T> {
}
