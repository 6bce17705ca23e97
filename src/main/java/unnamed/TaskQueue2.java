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

	/**
	 * Other names of clear: going back one screen (the top dialog dismissed or one entry popped),
	 * as PhoneCodeViewModel's two back() calls in a row mean; pause() pops to the first entry.
	 */
	default void back() {
		clear();
	}

	default void exit() {
		clear();
	}

	default void close() {
		clear();
	}
}
