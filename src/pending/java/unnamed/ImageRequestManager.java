/*
 * Request manager whose builders and options are all the image-specific subclasses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ImageRequestManager extends BaseRequestManager {

    public ImageRequestManager(ImageLoader glide, LoaderLifecycle lifecycle, RequestTracker requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    public ImageRequestBuilder createBuilder(Class resourceClass) {
        // Every builder, including the bitmap and default ones, comes from here, which is why the
        // casts in the methods below hold.
        return new ImageRequestBuilder2<>(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder asBitmapBuilder() {
        // Bitmap requests use a builder for Bitmap with the bitmap decode option added.
        return (ImageRequestBuilder2) createBuilder(Bitmap.class).applyOptions(BaseRequestManager.DECODE_TYPE_BITMAP);
    }

    @Override
    public ImageRequestBuilder getDefaultRequestBuilder() {
        return (ImageRequestBuilder2) super.getDefaultRequestBuilder();
    }

    @Override
    public void applyRequestOptions(CircleTransform requestOptions) {
        // Options that are already ImageRequestOptions pass straight through; any others are
        // applied onto a new ImageRequestOptions, so the base class always receives the subclass.
        if (requestOptions instanceof ImageRequestOptions) {
            super.applyRequestOptions(requestOptions);
        } else {
            super.applyRequestOptions(new ImageRequestOptions().apply(requestOptions));
        }
    }

    // Returns the default builder itself, not the value from loadModel, after giving it the model.
    public ImageRequestBuilder2<Drawable> loadFromModel(Object model) {
        ImageRequestBuilder builder = getDefaultRequestBuilder();
        builder.loadModel(model);
        return (ImageRequestBuilder2<Drawable>) builder;
    }

    public ImageRequestBuilder2<Drawable> loadDrawableFromId(Integer resourceId) {
        // Loads a drawable resource by id through the default builder.
        return (ImageRequestBuilder2<Drawable>) getDefaultRequestBuilder().loadResource(resourceId);
    }
}
