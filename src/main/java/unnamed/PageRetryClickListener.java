package unnamed;

import android.view.View;

/**
 * The retry button of a failed page's row (ErrorViewBinder): runs the bound PageLoadingError's
 * retry action. (BoosterPackagesFlow's RetryClickListener is another class of that name.)
 */
public final class PageRetryClickListener implements View.OnClickListener {
    public final ItemViewHolder host;

    public PageRetryClickListener(ItemViewHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ((PageLoadingError) host.getItem()).retryAction.invoke();
    }
}
