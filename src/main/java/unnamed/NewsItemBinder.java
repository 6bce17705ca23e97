/*
 * Binds one news row from the item held by the view holder. It sets the title and a relative
 * creation time, then loads the picture or falls back to the category icon. Last, it sets the
 * row's opacity. Images load through the fragment's Glide RequestManager, and rows are dimmed only
 * for read items on the news tab.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.vtaxi.app.R;

import java.util.List;

/** Binds a news item to its row; read news are dimmed on the news tab. */
public final class NewsItemBinder extends Lambda implements OneArgFunction<List<? extends Object>, UnitValue> {
  public final NewsListFragment newsItemHost;
  public final ItemViewHolder viewHolder;

  @Override
  public Object invoke(Object o) {
    List list = (List) o;
    // Not used below; the time text is formatted with the fragment's context instead.
    Context context = this.viewHolder.itemView.getContext();
    ((TextView) this.viewHolder.getView().findViewById(R.id.titleText)).setText(((News) this.viewHolder.getItem()).title);
    ((TextView) this.viewHolder.getView().findViewById(R.id.timeText))
        .setText(NewsNavigableKt.toRelativeFormat(((News) this.viewHolder.getItem()).createdAt, newsItemHost.requireContext()));
    String str = ((News) this.viewHolder.getItem()).pictureUrl;
    // With a picture URL, the original image loads with the category icon as placeholder and a
    // circle-cropped 64-pixel resized copy as thumbnail. The final image is also circle-cropped
    // into previewImage.
    if (str != null) {
      RequestManager with = ScreenHelpersKt.requireFragmentRequestManager(newsItemHost);
      ImageRequest request = new ImageRequest(str, ImageRequest.ImageSource.ORIGINAL);
      RequestBuilder<Drawable> mainBuilder = ScreenHelpersKt.applyDefaults(with, request).placeholder(NewsListFragment.getIconRes(newsItemHost));
      ImageRequest request2 = new ImageRequest(str, ImageRequest.ImageSource.RESIZED_64);
      RequestBuilder<Drawable> thumbnail = ScreenHelpersKt.applyDefaults(with, request2).circleCrop();
      mainBuilder.thumbnail(thumbnail).circleCrop().into((ImageView) this.viewHolder.getView().findViewById(R.id.previewImage));
    } else {
      ((ImageView) this.viewHolder.getView().findViewById(R.id.previewImage)).setImageResource(NewsListFragment.getIconRes(newsItemHost));
    }
    // Only a read item on the NEWS tab is dimmed: text to 0.6 and image to 0.56. Any other case
    // sets all three back to 1.0, so a row that was dimmed before does not stay dimmed when it is
    // bound again.
    if (((News) this.viewHolder.getItem()).isRead && newsItemHost.getType() == PromotionCategory.NEWS) {
      ((TextView) this.viewHolder.getView().findViewById(R.id.titleText)).setAlpha(0.6f);
      ((TextView) this.viewHolder.getView().findViewById(R.id.timeText)).setAlpha(0.6f);
      ((ImageView) this.viewHolder.getView().findViewById(R.id.previewImage)).setAlpha(0.56f);
    } else {
      ((TextView) this.viewHolder.getView().findViewById(R.id.titleText)).setAlpha(1.0f);
      ((TextView) this.viewHolder.getView().findViewById(R.id.timeText)).setAlpha(1.0f);
      ((ImageView) this.viewHolder.getView().findViewById(R.id.previewImage)).setAlpha(1.0f);
    }
    // The list argument is cast but never read; the whole row is rebound each time.
    return UnitValue.INSTANCE;
  }

  public NewsItemBinder(NewsListFragment newsItemHost, ItemViewHolder itemViewHolder) {
    super(1);
    this.newsItemHost = newsItemHost;
    this.viewHolder = itemViewHolder;
  }
}
