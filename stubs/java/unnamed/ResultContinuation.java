/* Stand-in for a Tasks continuation as FetchOperation is one: it makes the next result from a finished task. */
package unnamed;

public interface ResultContinuation {
    Object handle(CallbackResult callbackResult);
}
