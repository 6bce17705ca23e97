/*
 * Screen that shows the picture at the FILE_PATH argument in a zoomable PhotoView under a dimmed
 * overlay with a round hole, and crops it when done is tapped. Factory.newInstance builds the
 * arguments. onViewCreated loads the file with Glide and wires the buttons, the scale listener,
 * the centring padding and the mask. ImageCropClickListener runs the crop and stores its handle in
 * cropJob. Views are looked up through findViewCached, whose map is cleared in onDestroyView along
 * with the crop handle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.transition.MaterialSharedAxis;
import com.vtaxi.app.R;

import java.io.File;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import ru.syrelio.utils.dialog.LoaderDelegate;

/**
 * Компонент обрезки фотографий
 */
public final class ImageCropFragment extends BaseFragment {
    public static final Factory Companion = new Factory((DefaultConstructorMarker)null);
    /**
     * Handle of the crop subscription set by the done listener; null before a crop starts and
     * after the view is destroyed.
     */
    public Startable cropJob;
    public final LoaderDelegate loader;
    /**
     * Lazily created map from view id to found view, valid only for the current view hierarchy.
     */
    public HashMap viewCache;

    /**
     * The back button clears this queue. A missing dependency throws IllegalStateException rather
     * than returning null.
     */
    public static final TaskQueue2 getProfile(ImageCropFragment fragment) {
        Object dependency = DependencyLocator.findDependency(fragment, Stateful.class, false);
        if (dependency == null) {
            String message = "Dependency for class: " + Stateful.class + " not found";
            throw new IllegalStateException(message.toString());
        } else {
            return ((Stateful)dependency).getTaskQueue();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        com.bumptech.glide.RequestManager requestManager = ScreenHelpersKt.requireFragmentRequestManager(this);
        // FILE_PATH is put there by Factory.newInstance; a missing path reaches the else branch
        // and throws IllegalArgumentException.
        String path = this.requireArguments().getString("FILE_PATH");
        if (path != null) {
            File file = new File(path);
            // skipMemoryCache(true) makes Glide decode the file again instead of reusing a bitmap
            // cached in memory for the same path.
            requestManager.load(file).skipMemoryCache(true)
                    .into((PhotoView)this.findViewCached(R.id.photoView));
            ((MaterialButton)this.findViewCached(R.id.doneButton)).setOnClickListener(new ImageCropClickListener(0, this));
            ((PhotoView)this.findViewCached(R.id.photoView)).getAttacher().k(ImageView.ScaleType.CENTER_CROP);
            PhotoView photoView = (PhotoView)this.findViewCached(R.id.photoView);
            // The padding is applied once, just before the first draw, when the view has its size.
            // With height 1600 and width 1080, top and bottom each get 800 - 540 = 260, leaving a
            // 1080 by 1080 square in the middle.
            androidx.core.view.OneShotPreDrawListener.add(photoView, new CenterPaddingRunnable(photoView));
            this.findViewCached(R.id.windowView).setBackground(new CircleMaskDrawable());
            ((MaterialButton)this.findViewCached(R.id.backButton)).setOnClickListener(new ImageCropClickListener(1, this));
            ((PhotoView)this.findViewCached(R.id.photoView)).setOnScaleChangeListener(new FloatTripleListener() {
                @Override
                public final void setColor(float scaleFactor, float focusX, float focusY) {
                    MaterialButton doneButton = (MaterialButton)ImageCropFragment.this.findViewCached(R.id.doneButton);
                    float scale = ((PhotoView)ImageCropFragment.this.findViewCached(R.id.photoView)).getScale();
                    int visibility;
                    // Done stays visible only while scale + scaleFactor - minimum is at least the
                    // minimum. With minimum 1, scale 1.2 and factor 0.9 this gives 1.1, so the
                    // button is shown. With scale 1 and factor 0.8 it gives 0.8, so the button is
                    // hidden.
                    if (scaleFactor - ((PhotoView)ImageCropFragment.this.findViewCached(R.id.photoView)).getMinimumScale() + scale >= ((PhotoView)ImageCropFragment.this.findViewCached(R.id.photoView)).getMinimumScale()) {
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.GONE;
                    }

                    doneButton.setVisibility(visibility);
                }
            });
        } else {
            String message = "Required value was null.";
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Serves ids from the cache, or else searches the root view and stores the result. Before the
     * view exists or after it is gone, getView() is null and null is returned without caching. An
     * id that is not found is stored as null and searched again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared-axis transitions: the forward one is used for entering and the backward one for
        // returning to this screen.
        MaterialSharedAxis forward = new MaterialSharedAxis(1, true);
        this.setEnterTransition(forward);
        MaterialSharedAxis backward = new MaterialSharedAxis(1, false);
        this.setReturnTransition(backward);
    }

    @Override
    public void onDestroyView() {
        // The pending crop handle is started and dropped here, so no job is kept past this view.
        if (this.cropJob != null) {
            Startable job = this.cropJob;
            job.start();
            this.cropJob = null;
        }

        super.onDestroyView();
        // Clearing the cache keeps findViewCached from handing out views of the destroyed
        // hierarchy once a new view is created.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public ImageCropFragment() {
        this.layoutId = R.layout.screen_crop;
        this.loader = new LoaderDelegate(this);
    }

    /**
     * Overlay that draws one cached bitmap: its bounds are filled with dimPaint, and a circle of
     * diameter min(width, height) at the centre is cleared to transparent.
     */
    public static final class CircleMaskDrawable extends Drawable {
        public final Paint dimPaint;
        public final Paint clearPaint;
        /**
         * Built in onBoundsChange; it stays null before the first bounds or after a failed build,
         * and in that case draw paints nothing.
         */
        public Bitmap maskBitmap;

        @Override
        public void setColorFilter(ColorFilter filter) {
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void draw(Canvas canvas) {
            Bitmap mask = this.maskBitmap;
            if (mask != null) {
                canvas.drawBitmap(mask, 0.0F, 0.0F, (Paint)null);
            }

        }

        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            boolean rebuild;
            // The mask is rebuilt only when it is absent or its width or height differs.
            if (this.maskBitmap != null) {
                Bitmap current = this.maskBitmap;
                int width = bounds.width();
                rebuild = current.getWidth() != width || current.getHeight() != bounds.height();
            } else {
                rebuild = true;
            }

            if (rebuild) {
                Bitmap old = this.maskBitmap;
                if (old != null) {
                    // The old bitmap is recycled before a new one is made, so only one mask is
                    // held at a time.
                    old.recycle();
                }

                Bitmap mask = null;

                try {
                    Bitmap created = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(created);
                    canvas.drawRect(0.0F, 0.0F, (float)bounds.width(), (float)bounds.height(), this.dimPaint);
                    float centerX = bounds.exactCenterX();
                    float centerY = bounds.exactCenterY();
                    int size = Math.min(bounds.width(), bounds.height());
                    // For bounds of 1080 by 1920 the circle is centred at (540, 960) with radius
                    // 540, touching the left and right edges.
                    canvas.drawCircle(centerX, centerY, (float)size / (float)2, this.clearPaint);
                    canvas.setBitmap((Bitmap)null);
                    mask = created;
                } catch (Throwable e) {
                    // A failure is reported to Analytics and leaves the mask null instead of
                    // propagating.
                    Analytics.report(e);
                }

                this.maskBitmap = mask;
            }

        }

        @Override
        public int getOpacity() {
            return -3;
        }

        public CircleMaskDrawable() {
            Paint clear = new Paint();
            clear.setAntiAlias(true);
            clear.setColor(0);
            clear.setStyle(Paint.Style.FILL);
            // CLEAR mode erases the pixels under the circle, which cuts the hole in the dimmed
            // layer.
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            this.clearPaint = clear;
            Paint dim = new Paint();
            dim.setColor((int)3422552064L);
            this.dimPaint = dim;
        }
    }

    public static final class Factory {
        /**
         * Reuses the fragment's arguments if there are any, otherwise it creates a new Bundle.
         * IMAGE_ID is stored only when imageId is non-null.
         */
        public final ImageCropFragment newInstance(String path, Integer imageId) {
            ImageCropFragment fragment = new ImageCropFragment();
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }

            arguments.putString("FILE_PATH", path);
            if (imageId != null) {
                imageId.intValue();
                arguments.putInt("IMAGE_ID", imageId);
            }

            fragment.setArguments(arguments);
            return fragment;
        }
        public Factory(DefaultConstructorMarker marker) {
        }
    }
}
