package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

public class BitmapDrawableEncoder implements ResourceEncoder<ValueHolder2> {
  public final ResourceEncoder<Bitmap> bitmapEncoder;
  public final Weigher bitmapPool;

  public BitmapDrawableEncoder(Weigher bitmapPool, ResourceEncoder<Bitmap> encoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapEncoder = encoder;
  }

  @Override
  public boolean encode(
      ValueHolder2 toEncode, File file, Options options) {
    // The held value must be a BitmapDrawable. Its bitmap is wrapped with the pool and written by
    // the bitmap encoder.
    return bitmapEncoder.encode(
        new BitmapResource(((BitmapDrawable) toEncode.get()).getBitmap(), bitmapPool),
        file,
        options);
  }

  @Override
  public EncodeStrategy getEncodeStrategy(Options options) {
    return bitmapEncoder.getEncodeStrategy(options);
  }
}
