package unnamed;

import java.io.File;

/**
 * The written crop: the loader goes, the picked image (the screen's IMAGE_ID, or null, and the
 * file) is handed back through the application's ScreenResults to the screen that opened the crop
 * (EditProfileFragment gives it to ProfileEditModel.avatarSource), and the crop screen closes.
 */
public final class CropResultCallback extends Lambda<UnitValue> implements Function1<File, UnitValue> {
    public final ImageCropFragment fragment;

    public CropResultCallback(ImageCropFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object file) {
        fragment.cropJob = null;
        fragment.loader.setLoaderVisible(false);
        android.os.Bundle arguments = fragment.requireArguments();
        Integer imageId = arguments.containsKey("IMAGE_ID") ? arguments.getInt("IMAGE_ID") : null;
        AppComponent dependencies = DependencyLocator.findDependency(fragment, AppComponent.class, false);
        if (dependencies == null) {
            throw new IllegalStateException("Dependency for class: " + AppComponent.class + " not found");
        }
        dependencies.getScreenResults().post(new Pair3<>(imageId, (File) file));
        // One screen back, as the crop's own back button goes (the queue's clear pops the top screen).
        ImageCropFragment.getProfile(fragment).clear();
        return UnitValue.INSTANCE;
    }
}
