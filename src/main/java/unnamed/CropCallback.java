package unnamed;

import com.google.android.material.button.MaterialButton;

/**
 * A crop that could not be written: the loader goes, the done button can be pressed again and the
 * error is reported.
 */
public final class CropCallback extends Lambda<UnitValue> implements Function1<Throwable, UnitValue> {
    public final ImageCropFragment fragment;

    public CropCallback(ImageCropFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object error) {
        fragment.cropJob = null;
        fragment.loader.setLoaderVisible(false);
        MaterialButton done = (MaterialButton) fragment.findViewCached(com.vtaxi.app.R.id.doneButton);
        if (done != null) {
            done.setEnabled(true);
        }
        Analytics.report((Throwable) error);
        return UnitValue.INSTANCE;
    }
}
