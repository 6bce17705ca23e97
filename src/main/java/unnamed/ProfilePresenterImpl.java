package unnamed;

import io.reactivex.disposables.Disposable;

/** The profile editor's scoped holder of its ProfileEditModel; releasing the scope ends the model. */
public final class ProfilePresenterImpl implements Disposable {
    public final ProfileEditModel model;
    /** The crop screen's results for the model, while the scope lasts. */
    public Disposable cropResults;
    private boolean disposed;

    public ProfilePresenterImpl(ProfileEditModel model) {
        this.model = model;
    }

    public ProfileEditModel getModel() {
        return model;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            if (cropResults != null) {
                cropResults.dispose();
            }
            // BaseViewModel.start() disposes its store and subscriptions (Startable's naming).
            model.start();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
