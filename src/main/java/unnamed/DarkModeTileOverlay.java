/*
 * Shows map tiles from a URL template as a Google Maps tile overlay, and colour-inverts them when
 * the device was in night mode at construction. setTileTemplate removes any overlay it previously
 * added and adds a new one whose DarkTileProvider is bound to the current template. getTile fills
 * the template with the tile coordinates, loads the image through Glide and waits for it, and
 * applies the dark filter if required. It then returns the image re-encoded as JPEG.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.RemoteException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.EmptySignature;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;

import kotlin.text.StringsKt;

public final class DarkModeTileOverlay implements MapTileOverlayProvider {
    public final Context context;
    public final MapWrapper mapDelegate;
    public final boolean darkMode;

    public TileSource template;
    public ListenerKey overlay;

    /**
     * The view must be a GoogleMapHolder, because the cast fails otherwise.
     */
    public DarkModeTileOverlay(CarouselView carouselView, Context context) {
        this.context = context;
        this.mapDelegate = ((GoogleMapHolder) carouselView).map;
        // Night mode is read once from the uiMode night bits; later configuration changes do not
        // reach this instance.
        this.darkMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void setTileTemplate(TileSource newTemplate) {
        // An equal template is a no-op; otherwise the old overlay is removed before the new one is
        // added, so this object holds at most one overlay.
        if (!Equality.equal(this.template, newTemplate)) {
            this.template = newTemplate;
            if (overlay != null) {
                try {
                    overlay.listenerKey.remove();
                } catch (RemoteException e) {
                    // Remote failures from the map are rethrown unchecked.
                    throw new MapRuntimeException(e);
                }
            }
            overlay = null;
            // A null template only removes the current overlay.
            if (newTemplate != null) {
                TileOverlayOptions options = new TileOverlayOptions();
                DarkTileProvider provider = new DarkTileProvider(newTemplate, darkMode, Glide.with(context));
                options.tileProvider = provider;
                options.tileProviderBinder = new TileProviderBinder(provider);
                try {
                    TileOverlayRemote delegate = mapDelegate.remoteMap.addTileOverlay(options);
                    // A null delegate leaves overlay null, so a later change or clear does not try
                    // to remove anything.
                    overlay = delegate != null ? new ListenerKey(delegate) : null;
                } catch (RemoteException e) {
                    throw new MapRuntimeException(e);
                }
            }
        }
    }

    @Override
    public void clear() {
        if (overlay != null) {
            try {
                overlay.listenerKey.remove();
            } catch (RemoteException e) {
                throw new MapRuntimeException(e);
            }
        }
        overlay = null;
        // Resetting the template lets a later setTileTemplate with the same template add the
        // overlay again.
        template = null;
    }

    public static final class DarkTileProvider implements TileProvider {
        public static final ColorMatrixColorFilter darkFilter;

        public static final Paint darkPaint;

        public final TileSource template;
        public final boolean invert;
        public final RequestManager requestManager;

        static {
            // Each row maps a colour channel c to 255 - c and leaves alpha as it is; postConcat
            // then applies a saturation of 0.15 after the inversion, muting the inverted colours.
            ColorMatrix matrix = new ColorMatrix(new float[] {-1, 0, 0, 0, 0xff, 0, -1, 0, 0, 0xff, 0, 0, -1, 0, 0xff, 0, 0, 0, 1, 0});
            ColorMatrix saturation = new ColorMatrix();
            saturation.setSaturation(0.15f);
            matrix.postConcat(saturation);

            darkFilter = new ColorMatrixColorFilter(matrix);

            Paint paint = new Paint();
            paint.setColorFilter(darkFilter);
            darkPaint = paint;
        }

        public DarkTileProvider(TileSource template, boolean invert, RequestManager requestManager) {
            this.template = template;
            this.invert = invert;
            this.requestManager = requestManager;
        }

        @Override
        public Tile getTile(int x, int y, int zoom) {
            FutureTarget<Bitmap> requestFutureTarget = null;
            try {
                RequestBuilder<Bitmap> request = requestManager.as(Bitmap.class).apply(RequestOptions.decodeTypeOf(Bitmap.class));
                // Placeholders are replaced ignoring case; for example, ".../${z}/${x}/${y}.png"
                // with x=3, y=5, zoom=4 becomes ".../4/3/5.png".
                request = request.load(StringsKt.replace(StringsKt.replace(StringsKt.replace(template.urlTemplate, "${x}", String.valueOf(x), true), "${y}", String.valueOf(y), true), "${z}", String.valueOf(zoom), true));
                RequestBuilder<Bitmap> signedRequest = request.signature(EmptySignature.obtain());
                // Original size (Integer.MIN_VALUE each way), callbacks on the loading thread.
                requestFutureTarget = signedRequest.submit();
                // Blocks the calling thread until Glide delivers the bitmap or fails.
                Bitmap bitmap = requestFutureTarget.get();

                if (invert) {
                    // Draws through darkPaint onto a new bitmap of the same size and config, since
                    // the loaded bitmap is not drawn on directly.
                    Bitmap dest = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                    Canvas canvas = new Canvas(dest);
                    canvas.drawBitmap(bitmap, 0f, 0f, darkPaint);
                    bitmap = dest;
                }

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                    // JPEG at quality 100 keeps no alpha channel, so tile transparency is lost.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    byte[] bytes = output.toByteArray();
                    return new Tile(width, height, bytes);
                }
            } catch (Throwable ignored) {
                return null;
            } finally {
                // Runs on every path, success included, releasing the Glide target once its bytes
                // have been copied.
                requestManager.clear(requestFutureTarget);
            }
        }
    }
}
