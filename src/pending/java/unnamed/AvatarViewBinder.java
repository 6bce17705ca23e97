/*
 * Binds one avatar item to its view: it sets the title and error label from the holder's
 * AvatarState, then loads the avatar image into a circular ImageView. The image comes from the
 * Either avatar. A remote avatar, or a remotely stored one, becomes an ImageRequest for its url
 * with the ORIGINAL source; a locally stored one is loaded from its file; a null avatar leaves the
 * image null. While the image loads, a placeholder is shown: a tinted circle under a centred
 * camera icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class AvatarViewBinder extends Lambda implements Function1<List<? extends Object>, UnitValue> {
  public final ItemViewHolder holder;

  public AvatarViewBinder(ItemViewHolder holder) {
    super(1);
    this.holder = holder;
  }

  @Override
  public Object invoke(Object p1) {
    List list = (List)p1;
    ImageRequest.ImageSource source = ImageRequest.ImageSource.ORIGINAL;
    // The error label is set to 0 (VISIBLE) when the item has an error and 8 (GONE) otherwise. It
    // is then filled with that error resolved against the holder's context, or null.
    TextViewHelper.setTextIfChanged((TextView)this.holder.getView().findViewById(com.vtaxi.app.R.id.titleAvatarText), ((AvatarState)this.holder.getItem()).title);
    ((TextView)this.holder.getView().findViewById(com.vtaxi.app.R.id.errorText)).setVisibility(((AvatarState)this.holder.getItem()).error != null? 0: 8);
    TextView errorView = (TextView)this.holder.getView().findViewById(com.vtaxi.app.R.id.errorText);
    TextResource error = ((AvatarState)this.holder.getItem()).error;
    Object image = null;
    TextViewHelper.setTextIfChanged(errorView, error != null? error.resolve(this.holder.context): null);
    Either<RemoteAvatar, StorageAvatar> avatar = ((AvatarState)this.holder.getItem()).avatar;
    // Any other Either or StorageAvatar subtype throws UnreachableStateException; only a null
    // avatar falls through, with image still null.
    if(avatar instanceof Either.Remote) {
      image = new ImageRequest(((RemoteAvatar)((Either.Remote)avatar).remote).url, source);
    } else if(avatar instanceof Either.Local) {
      Object local = ((Either.Local)avatar).local;
      StorageAvatar storage = (StorageAvatar)local;
      if(storage instanceof StorageAvatar.LocalStorage) {
        image = ((StorageAvatar.LocalStorage)local).file;
      } else {
        if(!(storage instanceof StorageAvatar.RemoteStorage)) {
          throw new UnreachableStateException();
        }

        image = new ImageRequest(((StorageAvatar.RemoteStorage)local).url, source);
      }
    } else if(avatar != null) {
      throw new UnreachableStateException();
    }

    // Layer 0 is the circle drawn underneath, and layer 1 is the camera icon on top, which is the
    // layer setLayerInset targets below.
    Drawable[] layers = new Drawable[2];
    ShapeDrawable circle = new ShapeDrawable(new OvalShape());
    Rx.tintDrawable(circle, SpannableUtilsKt.resolveColor(this.holder.context, com.vtaxi.app.R.attr.colorOverlay));
    layers[0] = circle;
    Drawable camera = SpannableUtilsKt.requireDrawable(this.holder.context, com.vtaxi.app.R.drawable.ic_camera_24);
    Rx.tintDrawable(camera, -1);
    layers[1] = camera;
    LayerDrawable placeholder = new LayerDrawable(layers);
    // Both insets are 27.5 dp, and the int cast drops any fraction of a pixel. Applied to every
    // side of layer 1, they shrink only the camera icon, so it sits centred on the full-size
    // circle.
    int insetTop = (int)SpannableUtilsKt.dpToPx(this.holder.context, 27.5F);
    int insetLeft = (int)SpannableUtilsKt.dpToPx(this.holder.context, 27.5F);
    placeholder.setLayerInset(1, insetLeft, insetTop, insetLeft, insetTop);
    // The placeholder and CircleCrop are set on the request from load(image) before into hands it
    // the avatar ImageView.
    ModelMappersKt.getAppComponent(this.holder.context).load(image).setPlaceholderDrawable(placeholder).transform(new CircleCrop(), true).into((ImageView)this.holder.getView().findViewById(com.vtaxi.app.R.id.avatarImage));
    return UnitValue.INSTANCE;
  }
}
