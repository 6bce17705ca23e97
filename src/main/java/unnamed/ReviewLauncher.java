package unnamed;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Maps the ReviewInfo that Play gave to the launch of the review flow in the activity; the
 * launch task comes back as a source that ends when the flow has ended.
 */
public final class ReviewLauncher implements Function1 {
    public final ReviewManager manager;
    public final Activity activity;

    public ReviewLauncher(ReviewManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object reviewInfo) {
        return new TaskWrapper(manager.launchReviewFlow(activity, (ReviewInfo) reviewInfo));
    }
}
