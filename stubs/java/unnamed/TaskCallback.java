// Stand-in for a library's task callback as its finish step calls it: told the request's result,
// or that it has none.
package unnamed;

public interface TaskCallback {
    void onResult(Object result);

    void onNoResult();
}
