/*
 * Wraps resources so that each drawable it loads is tinted through the shared tint manager.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class CachingDrawableResources extends WrappedResources {
     public final WeakReference<Context> contextRef;

     public CachingDrawableResources(Context context, Resources resources) {
          super(resources);
          // A weak reference keeps this wrapper from holding the context alive.
          this.contextRef = new WeakReference<>(context);
     }

     @Override
     public Drawable getDrawable(int id) throws Resources.NotFoundException {
          Drawable drawable = super.wrapped.getDrawable(id);
          Context context = this.contextRef.get();
          // The drawable is returned untinted if it is null or the context has already been
          // collected.
          if (drawable != null && context != null) {
               DrawableTintManager.getInstance().tintWithColorFilter(context, id, drawable);
          }

          return drawable;
     }
}
