package unnamed;

public interface TaskQueue2 {
	/**
	 * Cancellation takes a BaseDialogFragment, while the other request methods take a
	 * BaseFragment.
	 */
	void cancelTask(BaseDialogFragment request);
	void clear();
	void enqueue(BaseFragment request);
	void pause();
	void prioritize(BaseFragment request);
	void retry(BaseFragment request);
	int size();

	/** Other names of pause: going back one screen. */
	default void back() {
		pause();
	}

	default void exit() {
		pause();
	}

	default void close() {
		pause();
	}
}
