package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.vtaxi.app.R;

import java.util.List;

/** Binds a news item to its row; read news are dimmed on the news tab. */
public final class NewsItemBinder extends Lambda implements Function1<List<? extends Object>, UnitValue> {
  public final NewsItemHost newsItemHost;
  public final ItemViewHolder viewHolder;

  @Override
  public Object invoke(Object o) {
    List list = (List) o;
    Context context = this.viewHolder.itemView.getContext();
    ((TextView) this.viewHolder.getView().findViewById(R.id.titleText)).setText(((News) this.viewHolder.getItem()).title);
    ((TextView) this.viewHolder.getView().findViewById(R.id.timeText))
        .setText(TaxiUtils.formatRelativeTime(((News) this.viewHolder.getItem()).createdAt, newsItemHost.this$0.getContext()));
    String str = ((News) this.viewHolder.getItem()).pictureUrl;
    // With a picture, the ORIGINAL image loads behind the category icon as placeholder, and the
    // RESIZED_64 copy serves as its thumbnail; both are circle-cropped. Without a picture the icon
    // is set directly.
    if (str != null) {
      ImageRequestManager with = ModelMappersKt.getAppComponent(context);
      ImageRequest request = new ImageRequest(str, ImageRequest.ImageSource.ORIGINAL);
      ImageRequestBuilder builder = with.getDefaultRequestBuilder();
      builder.load(request);
      ImageRequestBuilder2 mainBuilder = ((ImageRequestBuilder2) builder).setPlaceholderResource(NewsListFragment.getIconRes(newsItemHost.this$0));
      ImageRequestManager with2 = ModelMappersKt.getAppComponent(context);
      ImageRequest request2 = new ImageRequest(str, ImageRequest.ImageSource.RESIZED_64);
      ImageRequestBuilder builder2 = with2.getDefaultRequestBuilder();
      builder2.load(request2);
      ImageRequestBuilder2 thumbnail = (ImageRequestBuilder2) builder2;
      mainBuilder.thumbnailBuilder = TextUtils2.withTransform(new CircleTransform(), true, thumbnail);
      TextUtils2.withTransform(new CircleTransform(), true, mainBuilder).into((ImageView) this.viewHolder.getView().findViewById(R.id.previewImage));
    } else {
      ((ImageView) this.viewHolder.getView().findViewById(R.id.previewImage)).setImageResource(NewsListFragment.getIconRes(newsItemHost.this$0));
    }
    // Read items are dimmed only on the NEWS tab, the image slightly more (0.56) than the texts
    // (0.6). Both branches set alpha, so a reused row that showed a read item does not stay
    // dimmed.
    if (((News) this.viewHolder.getItem()).isRead && newsItemHost.this$0.getType() == PromotionCategory.NEWS) {
      ((TextView) this.viewHolder.getView().findViewById(R.id.titleText)).setAlpha(0.6f);
      ((TextView) this.viewHolder.getView().findViewById(R.id.timeText)).setAlpha(0.6f);
      ((ImageView) this.viewHolder.getView().findViewById(R.id.previewImage)).setAlpha(0.56f);
    } else {
      ((TextView) this.viewHolder.getView().findViewById(R.id.titleText)).setAlpha(1.0f);
      ((TextView) this.viewHolder.getView().findViewById(R.id.timeText)).setAlpha(1.0f);
      ((ImageView) this.viewHolder.getView().findViewById(R.id.previewImage)).setAlpha(1.0f);
    }
    return UnitValue.INSTANCE;
  }

  public NewsItemBinder(NewsItemHost newsItemHost, ItemViewHolder itemViewHolder) {
    super(1);
    this.newsItemHost = newsItemHost;
    this.viewHolder = itemViewHolder;
  }
}
