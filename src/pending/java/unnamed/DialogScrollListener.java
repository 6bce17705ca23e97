package unnamed;

import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertController;

/**
 * On every scroll, passes the list and both stored views to AlertController.c.
 */
public class DialogScrollListener implements AbsListView.OnScrollListener {
  public final View topView;
  public final View bottomView;

  public DialogScrollListener(AlertController dialogController, View topView, View bottomView) {
    this.topView = topView;
    this.bottomView = bottomView;
  }

  @Override
  public void onScroll(AbsListView absListView, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    AlertController.c(absListView, this.topView, this.bottomView);
  }

  /**
   * Scroll-state changes are ignored.
   */
  @Override
  public void onScrollStateChanged(AbsListView absListView, int scrollState) {
  }
}
