package unnamed;

/**
 * A source of a TResult that tasks subscribe to.
 */
public interface ResultSource2<TResult> {
     void subscribe(Task2<TResult> task);
}
