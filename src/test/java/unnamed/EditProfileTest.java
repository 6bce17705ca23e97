package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vtaxi.app.R;
import java.io.File;
import java.io.FileOutputStream;
import launcher.SignedIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import ru.syrelio.screens.launch.LaunchActivity;
import stub.backend.TaxiBackend;
import unnamed.DrawerItem.DrawerItemType;

/**
 * From the start: the drawer's settings, the hub's name row opens the profile editor; a new
 * name and a photo picked from the gallery, cropped on the crop screen and saved go to the backend
 * stand-in (storage/files v4, then profile/client/update v2), and the stored profile follows; the
 * image viewer then shows the saved photo.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        // Glide is one per process: one that an earlier test's app set up would load this app's
        // pictures with that app's HTTP client (its sign-in).
        Glide.tearDown();
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void aNewNameAndACroppedGalleryPhotoAreSavedAtTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        LaunchActivity activity = controller.get();
        MainFragment main = SignedIn.mainScreen(controller);
        AppComponent component = SignedIn.component();
        Fragment settings = SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        settings.requireView().findViewById(R.id.personLayout).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof EditProfileFragment);
        EditProfileFragment editor = (EditProfileFragment) SignedIn.top(main);
        SignedIn.run(2);
        EditText name = editor.requireView().findViewById(R.id.nameInput);
        assertFalse(editor.requireView().findViewById(R.id.saveButton).isEnabled());

        name.setText("Boris");
        SignedIn.await(() -> editor.requireView().findViewById(R.id.saveButton).isEnabled());

        // The avatar's sheet: "from gallery" asks for a picture; the gallery's answer is copied and
        // opens the crop screen.
        editor.requireView().findViewById(R.id.avatarButton).performClick();
        Dialog sheet = SignedIn.awaitValue(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() ? shown : null;
        });
        sheet.findViewById(R.id.takeFromGalleryButton).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(app))));
        SignedIn.await(() -> SignedIn.top(main) instanceof ImageCropFragment);

        // Done writes the crop off the main thread and hands it back; the crop screen closes.
        ImageCropFragment crop = (ImageCropFragment) SignedIn.top(main);
        SignedIn.run(2);
        crop.requireView().findViewById(R.id.doneButton).performClick();
        SignedIn.await(() -> SignedIn.top(main) == editor && ProfileEditModel.stateOf(model(editor)).avatarPath != null);
        assertTrue(ProfileEditModel.stateOf(model(editor)).avatarChanged);

        editor.requireView().findViewById(R.id.saveButton).performClick();
        SignedIn.await(() -> "Boris".equals(component.profileStore().requireProfile().nickname)
                && component.profileStore().requireProfile().avatarId != null
                && !ProfileEditModel.stateOf(model(editor)).loading);
        ProfileEditModel.State state = ProfileEditModel.stateOf(model(editor));
        assertFalse(state.nameChanged);
        assertFalse(state.avatarChanged);
        assertFalse(editor.requireView().findViewById(R.id.saveButton).isEnabled());

        // The backend keeps both: the name and the uploaded file as the photo.
        JsonObject profile = JsonParser.parseString(SignedIn.call(new ProfileFetchRequest(component.profileStore())).body.string())
                .getAsJsonObject();
        if (profile.has("data")) {
            profile = profile.getAsJsonObject("data");
        }
        assertEquals("Boris", profile.get("name").getAsString());
        assertEquals(component.profileStore().requireProfile().avatarId, profile.get("photo_id").getAsString());

        // The settings hub's avatar opens the viewer over the screens (its router's cancelTask);
        // a tap on the picture hides the toolbar.
        Bundle args = new Bundle();
        args.putString("IMAGE_URL", component.profileStore().requireProfile().avatarUrl);
        ImageViewerScreen viewer = new ImageViewerScreen();
        viewer.setArguments(args);
        main.getRouter().cancelTask(viewer);
        SignedIn.await(() -> viewer.getDialog() != null && viewer.getDialog().isShowing());
        // The saved photo shows, fetched from the backend's storage by the app's image loader
        // (TaxiGlideModule's ResourceLoader for the viewer's ImageRequest).
        SignedIn.await(() -> ((ImageView) viewer.requireView().findViewById(R.id.image)).getDrawable() != null);
        View toolbar = viewer.requireView().findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        viewer.requireView().findViewById(R.id.image).performClick();
        SignedIn.await(() -> toolbar.getVisibility() == View.GONE);
    }

    private static ProfileEditModel model(EditProfileFragment editor) {
        return editor.getPresenterProvider().get().getModel();
    }

    private static File picture(Application app) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(app.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
