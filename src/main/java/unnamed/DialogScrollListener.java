package unnamed;

import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertControllerAccess;

/**
 * On every scroll, passes the list and both stored views to AlertController's manageScrollIndicators.
 */
public class DialogScrollListener implements AbsListView.OnScrollListener {
  public final View topView;
  public final View bottomView;

  // AlertController is package-private in appcompat, so the unused controller comes in as Object.
  public DialogScrollListener(Object dialogController, View topView, View bottomView) {
    this.topView = topView;
    this.bottomView = bottomView;
  }

  @Override
  public void onScroll(AbsListView absListView, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    AlertControllerAccess.manageScrollIndicators(absListView, this.topView, this.bottomView);
  }

  /**
   * Scroll-state changes are ignored.
   */
  @Override
  public void onScrollStateChanged(AbsListView absListView, int scrollState) {
  }
}
