package androidx.swiperefreshlayout.widget;

/**
 * The project's way into SwipeRefreshLayout's package-private progress animation (used by the
 * copy SwipeProgressAnimation).
 */
public final class SwipeRefreshLayoutAccess {
    private SwipeRefreshLayoutAccess() {
    }

    public static void setAnimationProgress(SwipeRefreshLayout layout, float progress) {
        layout.setAnimationProgress(progress);
    }
}
