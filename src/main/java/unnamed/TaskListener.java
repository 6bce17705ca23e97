package unnamed;

public interface TaskListener {
  /**
   * A failure carries a Status3; a cancel is reported separately and carries none.
   */
  void onError(Status3 status);
  void onCancel();
}
