/*
 * Image transform that produces a new resource from a held one for a target width and height.
 */
package unnamed;

import android.content.Context;

public interface ResourceTransformation<T> extends ImageTransform {
    ValueHolder2<T> transform(Context context, ValueHolder2<T> resource, int outWidth, int outHeight);
}
