package unnamed;

/**
 * The end of a stream under the name complete; Completable leads it to onComplete.
 */
public interface CompletionTarget {
    void complete();
}
