/*
 * A Glide bitmap transformation that draws the source into a pooled bitmap of the same size, with
 * its corners rounded by a fixed radius. The radius must be positive. Both the disk cache key and
 * equality depend only on the radius, so instances with the same radius share cached results.
 * Drawing happens under a shared lock, and any intermediate alpha-safe copy is returned to the
 * pool afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(ImageTransform.CHARSET);
    public final int roundingRadius;

    public RoundedCornersTransformation(int roundingRadius) {
        Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
        this.roundingRadius = roundingRadius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian bytes, so a radius of 8 adds 00 00 00 08 to the
        // digest.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.roundingRadius).array());
    }

    @Override
    public Bitmap transform(BitmapPool weigher, Bitmap bitmap, int outWidth, int outHeight) {
        int i3 = this.roundingRadius;
        Paint paint = BitmapUtils.PAINT;
        Preconditions.checkArgument(i3 > 0, "roundingRadius must be greater than 0.");
        Bitmap.Config config = BitmapUtils.getConfig(bitmap);
        Bitmap alphaSafeBitmap = BitmapUtils.getAlphaSafeBitmap(weigher, bitmap);
        // The output takes the source's own dimensions; outWidth and outHeight are not used here.
        Bitmap bitmap2 = weigher.get(alphaSafeBitmap.getWidth(), alphaSafeBitmap.getHeight(), config);
        bitmap2.setHasAlpha(true);
        // CLAMP has no visible effect because the rectangle exactly covers the bitmap.
        BitmapShader bitmapShader = new BitmapShader(alphaSafeBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setShader(bitmapShader);
        RectF rectF = new RectF(0.0f, 0.0f, bitmap2.getWidth(), bitmap2.getHeight());
        Lock lock = BitmapUtils.LOCK;
        lock.lock();
        try {
            Canvas canvas = new Canvas(bitmap2);
            // The canvas is cleared first because a pooled bitmap may hold old pixels that would
            // show through the transparent corners.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float f = i3;
            canvas.drawRoundRect(rectF, f, f, paint2);
            // The canvas is detached from the bitmap before the lock is released.
            canvas.setBitmap(null);
        } catch (Throwable th) {
            // On failure the lock is released here and the error is rethrown; on success it is
            // released just below.
            BitmapUtils.LOCK.unlock();
            throw th;
        }
        lock.unlock();
        // Only a separate alpha-safe copy goes back to the pool; the caller's bitmap is left
        // alone.
        if (!alphaSafeBitmap.equals(bitmap)) {
            weigher.put(alphaSafeBitmap);
        }
        return bitmap2;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof RoundedCornersTransformation) && this.roundingRadius == ((RoundedCornersTransformation) obj).roundingRadius;
    }

    @Override
    public int hashCode() {
        int i = this.roundingRadius;
        char[] cArr = HashUtils.CHARS;
        // The result depends only on the radius: for radius 10 it is (10+527)*31-569625254 =
        // -569608607.
        return (i + 527) * 31 + -569625254;
    }
}
