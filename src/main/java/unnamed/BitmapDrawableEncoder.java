/*
 * Lets Glide write a BitmapDrawable resource by unwrapping its Bitmap and passing it to a wrapped
 * Bitmap encoder. The wrapped encoder also decides the encode strategy, so both methods forward to
 * it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.File;

public class BitmapDrawableEncoder implements ResourceEncoder<BitmapDrawable> {
  public final ResourceEncoder<Bitmap> bitmapEncoder;
  public final BitmapPool bitmapPool;

  public BitmapDrawableEncoder(BitmapPool bitmapPool, ResourceEncoder<Bitmap> encoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapEncoder = encoder;
  }

  @Override
  public boolean encode(
      Resource<BitmapDrawable> toEncode, File file, Options options) {
    // The drawable's own Bitmap is wrapped with the shared pool, so the Bitmap encoder writes the
    // same pixels, and its success flag is returned unchanged.
    return bitmapEncoder.encode(
        new BitmapResource(toEncode.get().getBitmap(), bitmapPool),
        file,
        options);
  }

  @Override
  public EncodeStrategy getEncodeStrategy(Options options) {
    return bitmapEncoder.getEncodeStrategy(options);
  }
}
