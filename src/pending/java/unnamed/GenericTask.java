package unnamed;

/**
 * Combines three task interfaces and adds no members.
 */
public interface GenericTask<T> extends TaskBase2<T>, TaskCancellable, Completable2 {
}
