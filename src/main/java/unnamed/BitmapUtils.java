package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.util.concurrent.locks.Lock;

/**
 * Helpers of the image loader's bitmap transformations (RoundedCornersTransformation): the served
 * Glide keeps its TransformationUtils' own forms of these private.
 */
public final class BitmapUtils {
    /** Paint for drawing one bitmap into another (filtered and dithered). */
    public static final Paint PAINT = new Paint(TransformationUtils.PAINT_FLAGS);

    /** The lock that Glide's transformations draw under. */
    public static final Lock LOCK = TransformationUtils.getBitmapDrawableLock();

    private BitmapUtils() {
    }

    /** The config a transformation's output keeps alpha in: RGBA_F16 stays, all others are ARGB_8888. */
    public static Bitmap.Config getConfig(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 26 && bitmap.getConfig() == Bitmap.Config.RGBA_F16) {
            return Bitmap.Config.RGBA_F16;
        }
        return Bitmap.Config.ARGB_8888;
    }

    /**
     * The bitmap itself when its config already keeps alpha (getConfig), else a copy drawn into a
     * bitmap of that config taken from the pool.
     */
    public static Bitmap getAlphaSafeBitmap(BitmapPool pool, Bitmap bitmap) {
        Bitmap.Config config = getConfig(bitmap);
        if (config.equals(bitmap.getConfig())) {
            return bitmap;
        }
        Bitmap copy = pool.get(bitmap.getWidth(), bitmap.getHeight(), config);
        new Canvas(copy).drawBitmap(bitmap, 0.0f, 0.0f, null);
        return copy;
    }
}
