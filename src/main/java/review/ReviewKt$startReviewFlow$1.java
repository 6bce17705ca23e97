/*
 * Lifecycle observer that starts an in-app review when its fragment reports ON_START, and calls
 * start() on the shared CompositeDisposable at ON_STOP. On ON_START with API 21 or higher, it
 * enables the Play Core dialog wrapper activity, builds a ReviewManager and requests a review
 * flow. The resulting Task is then wrapped through a chain of executor and observer objects, and
 * the end of that chain is added as a child of the CompositeDisposable. Below API 21 it runs the
 * fallback callback directly. The fragment, controller and fallback are captured at construction
 * and never reassigned.
 */
package review;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import unnamed.ComponentEnabler;
import unnamed.CompositeDisposable;
import unnamed.EventObserver;
import unnamed.Function0;
import unnamed.FallbackAction;
import unnamed.BaseFragment;
import unnamed.ListenerWrapper;
import unnamed.ReviewLauncher;
import unnamed.RetryingExecutor;
import unnamed.Rx;
import unnamed.TaskWrapper;
import unnamed.ThrottledExecutor;
import unnamed.UnitValue;
import unnamed.WrappedObserver;

public final class ReviewKt$startReviewFlow$1 implements EventObserver {
    public final BaseFragment $this_startReviewFlow;
    public final Function0 $onFallback;
    public final CompositeDisposable $reviewController;

    @Override
    public final void onStateChanged(LifecycleOwner componentProvider, Lifecycle.Event event) {
        // Ordinals follow Lifecycle.Event declaration order, where 1 is ON_START and 4 is ON_STOP;
        // every other event, including ON_CREATE and ON_DESTROY, is ignored.
        int ordinal = event.ordinal();
        if (ordinal != 1) {
            if (ordinal == 4) {
                // This is called at ON_STOP on the same CompositeDisposable that received the
                // review chain as a child at ON_START.
                this.$reviewController.start();
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            Context context = this.$this_startReviewFlow.requireContext();
            // Make sure the Play Core dialog wrapper activity is enabled (1 = enabled state)
            ComponentEnabler.setEnabledState(context.getPackageManager(),
                    new ComponentName(context.getPackageName(),
                    "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
            // The application context is preferred so the ReviewManager is not built on the
            // fragment's own context; if getApplicationContext returns null, the fragment context
            // is kept.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            ReviewManager reviewManager = ReviewManagerFactory.create(context);
            // requireContext and requireActivity throw IllegalStateException when the fragment is
            // not attached, so ON_START is expected to arrive only while it is attached.
            Activity activity = this.$this_startReviewFlow.requireActivity();
            CompositeDisposable compositeDisposable = this.$reviewController;
            Function0 function0 = this.$onFallback;
            // The request's task is what the launch chain below waits on.
            Task task = reviewManager.requestReviewFlow();
            TaskWrapper taskWrapper = new TaskWrapper(task);
            ReviewLauncher reviewLauncher = new ReviewLauncher(reviewManager, activity);
            ThrottledExecutor throttledExecutor = new ThrottledExecutor(taskWrapper, reviewLauncher);
            RetryingExecutor retryingExecutor = new RetryingExecutor(throttledExecutor);
            WrappedObserver listenerWrapper = new WrappedObserver(retryingExecutor);
            FallbackAction fallbackAction = new FallbackAction(function0);
            compositeDisposable.addChild(Rx.toStartable$default(new ListenerWrapper(listenerWrapper, fallbackAction),
                    false, null, null, null, 15));
        } else {
            // Before API 21 no review is attempted; the fallback's result is cast to UnitValue and
            // otherwise unused.
            UnitValue unitValue = (UnitValue) this.$onFallback.invoke();
        }
    }

    public ReviewKt$startReviewFlow$1(BaseFragment baseFragment, CompositeDisposable compositeDisposable, Function0 function0) {
        this.$this_startReviewFlow = baseFragment;
        this.$reviewController = compositeDisposable;
        this.$onFallback = function0;
    }
}
