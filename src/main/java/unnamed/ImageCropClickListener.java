/*
 * One click listener for the crop screen's buttons, with kind choosing the action. Kind 0 is done,
 * which starts the crop. Kind 1 is back, which clears the task queue found through
 * ImageCropFragment.getProfile. The fragment is stored as Object and cast on each click.
 */
package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.vtaxi.app.R;

/**
 * Обработчик нажатий кнопок экрана обрезки
 */
public final class ImageCropClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;

    public ImageCropClickListener(int kind, Object component) {
        this.kind = kind;
        this.fragment = component;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            } else {
                // getProfile throws IllegalStateException when no Stateful dependency is found for
                // the fragment.
                TaskQueue2 queue = ImageCropFragment.getProfile((ImageCropFragment) this.fragment);
                queue.clear();
            }
        } else {
            ((MaterialButton)((ImageCropFragment) this.fragment).findViewCached(R.id.doneButton)).setEnabled(false);
            // The done button has just been disabled and the loader is shown next, so the screen
            // reflects a running crop until the callbacks handle the result.
            ImageCropFragment crop = (ImageCropFragment) this.fragment;
            crop.loader.setLoaderVisible(true);
            CropSource source = new CropSource(crop);
            DeferredSource f = new DeferredSource(source);
            SourceFactory s = SourceFactories.background();
            // The crop source is deferred until subscription, subscribed on the background factory
            // and observed on the foreground one.
            final ScheduledObservable startWorker = new ScheduledObservable(f, s);
            final SourceFactory observe = SourceFactories.foreground();
            final ObserveOnSource observeWorker = new ObserveOnSource(startWorker, observe);
            CropResultCallback res = new CropResultCallback(crop);
            CropCallback item = new CropCallback(crop);
            // The returned handle is kept in cropJob, which onDestroyView starts and clears.
            crop.cropJob = Rx.subscribe(observeWorker, false, null, item, null, res);
        }
    }
}
