package unnamed;

public interface TaskListener {
  /**
   * A failure carries a CallStatus; a cancel is reported separately and carries none.
   */
  void onError(CallStatus status);
  void onCancel();
}
