package unnamed;

/**
 * Other name of Observer.
 */
public interface SuccessHandler<T> extends Observer<T> {
}
