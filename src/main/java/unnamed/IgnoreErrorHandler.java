/*
 * Exception callback that drops every failure; its shared INSTANCE holds no state and can be
 * reused anywhere.
 */
package unnamed;

public final class IgnoreErrorHandler implements ExceptionCallback {

    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    @Override
    public void onFailure(Exception e) {
        // Errors are deliberately ignored.
    }
}
