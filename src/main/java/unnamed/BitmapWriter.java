/*
 * Renders the crop screen's photo view into a bitmap, cuts out a centred square no larger than
 * 1024 pixels and saves it as a JPEG in a new image file, returning that file. It is a
 * zero-argument function bound to the fragment given to the constructor, which invoke reads back
 * as the receiver. Any throwable, checked or not, leaves invoke unchanged through rethrow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public final class BitmapWriter extends FunctionReference implements Function0<File> {

    @Override
    public Object invoke() {
        try {
            ImageCropFragment obj = (ImageCropFragment) this.receiver;
            ImageCropFragment.Factory companion = ImageCropFragment.Companion;

            View view = (PhotoView) obj.findViewCached(com.vtaxi.app.R.id.photoView);
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            AtomicInteger generatedIds = ViewIds.nextGeneratedId;
            // Bitmap.createBitmap rejects a zero width or height, so a view without a layout is
            // refused here with a clearer message.
            if (!view.isLaidOut()) {
                throw new IllegalStateException("View needs to be laid out before calling drawToBitmap()");
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), config);
            Canvas canvas = new Canvas(bitmap);
            // Shifting by the negative scroll offsets draws the part of the view that is scrolled
            // into place, not its origin.
            canvas.translate(-(float) view.getScrollX(), -(float) view.getScrollY());
            view.draw(canvas);

            int bitmapHeight = bitmap.getHeight();
            int bitmapWidth = bitmap.getWidth();
            // square crop side, at most 1024 px
            int cropSize = Math.min(bitmapWidth, bitmapHeight);
            if (cropSize > 1024) {
                cropSize = 1024;
            }

            // For example, a 1200×1600 bitmap gives a side of 1024, x = 88 and y = 800 − 512 =
            // 288. The side never exceeds the width or the height, so x and y are never negative.
            Bitmap croppedBitmap = Bitmap.createBitmap(
                    bitmap,
                    (bitmapWidth - cropSize) / 2,
                    bitmapHeight / 2 - cropSize / 2,
                    cropSize, cropSize
            );
            bitmap.recycle();

            Context context = obj.requireContext();
            File imageFile = TaxiUtils.createImageFile(context, null);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                // Quality 100 is the highest JPEG setting, and the cropped bitmap is freed only
                // after compression has finished.
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                croppedBitmap.recycle();
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    Preconditions.closeSafely(outputStream, t);
                }
            }
            Preconditions.closeSafely(outputStream, null);

            return imageFile;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public BitmapWriter(ImageCropFragment fragment) {
        super(0, fragment, ImageCropFragment.class, "writeBitmap", "writeBitmap()Ljava/io/File;", 0);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged,
        // and the return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
