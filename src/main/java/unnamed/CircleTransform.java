package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options of an image request that shape the picture (served Glide's RequestOptions). apply adds
 * a transformation: a required one makes the load fail where it cannot be applied, an optional
 * one is skipped there.
 */
public class CircleTransform extends RequestOptions {
    public RequestOptions apply(Transformation<Bitmap> transformation, boolean required) {
        return required ? transform(transformation) : optionalTransform(transformation);
    }
}
