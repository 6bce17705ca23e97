/*
 * Launches the camera or a gallery picker from a fragment and hands the chosen image file, with
 * the caller's request code, to listener. The pending request code and the camera file path live
 * in fields. These fields are written into the fragment's SavedStateRegistry, so
 * PickResultCallback can get them back through restoreState after the fragment is recreated.
 * Launch failures reset the pending fields, show the error through dialogContract, and log it to
 * Analytics.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.savedstate.SavedStateRegistry;

import java.io.File;

public final class ImagePicker {

    /**
     * These are the registry key and the bundle keys under which the pending request is saved.
     */
    private static final String KEY = "IMAGE_PICKER";
    private static final String KEY_FILE_PATH = "FILE_PATH";
    private static final String KEY_REQUEST_CODE = "REQUEST_CODE";

    public static final Companion Companion = new Companion(null);

    /**
     * null means no request is pending. The field is set just before a launch and cleared by the
     * result callback or by a launch failure.
     */
    public Integer requestCode;
    /**
     * Used only by the camera flow, where it points at the file the camera app writes into.
     */
    public String filePath;
    public final BaseFragment fragment;
    public final ErrorHandlerContract listener;
    public final DialogContract dialogContract;
    public final ActivityResultLauncher<Intent> galleryLauncher;
    public final ActivityResultLauncher<Intent> cameraLauncher;

    public static final class Companion {
        public Companion(ConstructorMarker marker) {}
    }

    public ImagePicker(
        BaseFragment fragment, ErrorHandlerContract listener,
        DialogContract dialogContract
    ) {
        this.fragment = fragment;
        this.listener = listener;
        this.dialogContract = dialogContract;

        // Both launchers are registered in the constructor. AndroidX requires
        // registerForActivityResult to be called before the fragment is created, so the picker
        // must be built early.
        this.galleryLauncher = this.fragment.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new PickResultCallback<>(1, this));

        this.cameraLauncher = this.fragment.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new PickResultCallback<>(0, this));

        // The provider snapshots the current fields each time state is saved. SavedStateRegistry
        // rejects a second provider under the same key, so each fragment can hold one picker.
        this.fragment.getSavedStateRegistry().registerSavedStateProvider(KEY, new SavedStateRegistry.SavedStateProvider() {

            @Override
            public final Bundle saveState() {
                return androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{
                    new kotlin.Pair<>(KEY_REQUEST_CODE, ImagePicker.this.requestCode),
                    new kotlin.Pair<>(KEY_FILE_PATH, ImagePicker.this.filePath)
                });
            }

        });
    }

    public final boolean hasCamera() {
        // Checks for any camera, whether front or back.
        return this.fragment.requireContext().getPackageManager().hasSystemFeature("android.hardware.camera.any");
    }

    public final void openCamera(int requestCode) {
        // Negative codes are rejected, which keeps -1 free as the saved "nothing pending" marker
        // that restoreState reads.
        if (requestCode < 0) throw new IllegalArgumentException("Failed requirement.".toString());

        try {
            final Intent intent = new Intent (MediaStore.ACTION_IMAGE_CAPTURE);
            final File file = TaxiUtils.createImageFile(this.fragment.requireContext(), null);
            if (Build.VERSION.SDK_INT >= 24) {
                final Uri uri = FileProvider.getUriForFile(this.fragment.requireContext(), "com.vtaxi.app.provider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }

            // The fields are set just before launch, so both the result callback and saved state
            // see the request.
            this.requestCode = requestCode;
            this.filePath = file.getAbsolutePath();
            this.cameraLauncher.launch(intent, null);
        } catch (Throwable t) {
            this.requestCode = null;
            this.filePath = null;
            this.dialogContract.showError(t);
            Analytics.log(t);
        }
    }

    /**
     * Requests a single, local, openable image through GET_CONTENT. No file path is stored here,
     * because the callback copies the returned URI into a file.
     */
    public final void openGallery(int requestCode) {
        if (requestCode < 0) throw new IllegalArgumentException("Failed requirement.".toString());

        try {
            final Intent intent = new Intent ("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

            this.requestCode = requestCode;
            this.galleryLauncher.launch(intent, null);
        } catch (Throwable t) {
            this.dialogContract.showError(t);
            this.requestCode = null;
            Analytics.log(t);
        }
    }

    /**
     * Fills the pending fields from saved state only if nothing is pending and the registry's isRestored
     * flag is set. The bundle is consumed, so a second call finds nothing.
     */
    public static final void restoreState(ImagePicker picker) {
        final SavedStateRegistry registry = picker.fragment.getSavedStateRegistry();

        if (picker.requestCode != null || !registry.isRestored()) return;
        final Bundle bundle = registry.consumeRestoredStateForKey(KEY);
        if (bundle == null) return;

        // -1 means no request code was saved
        final Integer requestCode = bundle.getInt(KEY_REQUEST_CODE, -1);
        picker.requestCode = requestCode == -1 ? null : requestCode;
        picker.filePath = bundle.getString(KEY_FILE_PATH, null);
    }
}
