package unnamed;

/**
 * Single-method callback that reports a failure as an Exception.
 */
public interface ExceptionCallback {
  void onFailure(Exception e);
}
