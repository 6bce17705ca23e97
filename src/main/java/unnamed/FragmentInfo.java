package unnamed;

/**
 * The fragment a SpecialEffectsController operation works on, and what its owner does once the
 * operation on the fragment's view has finished.
 */
public class FragmentInfo {
    public final BaseFragment fragment;
    public final Runnable onComplete;

    public FragmentInfo(BaseFragment fragment, Runnable onComplete) {
        this.fragment = fragment;
        this.onComplete = onComplete;
    }

    public void onOperationComplete() {
        onComplete.run();
    }
}
