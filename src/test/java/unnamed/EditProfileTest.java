package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vtaxi.app.R;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.TaxiBackend;

/**
 * Job 42: the profile editor as the settings hub opens it (its router's enqueue): a new name and a
 * photo picked from the gallery, cropped on the crop screen and saved go to the backend stand-in
 * (storage/files v4, then profile/client/update v2), and the stored profile follows; the image
 * viewer then shows the saved photo.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    private TaxiBackend backend;
    private AppComponentImpl component;

    /** A screen whose scope gives one component to the screens inside it; its view is the router's container. */
    public static final class Host extends BaseFragment implements OrderActions {
        Object component;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(R.id.mainContainer);
            return layout;
        }

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return new PresenterHolder<Object>() {
                @Override
                public Object get() {
                    return component;
                }

                @Override
                public void release() {
                }
            };
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        launcher.StartApp.setupManifestProviders();
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void aNewNameAndACroppedGalleryPhotoAreSavedAtTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        component = (AppComponentImpl) DependencyLocator.findFromApplication(app, AppComponent.class);
        component.authStorage().setAccessToken(signIn());
        component.preferences.edit().putInt("USER_ID", 7).putString("PHONE", "+7 900 111-22-33")
                .putString("NICKNAME", "Anna").putString("CLIENT_PROMOCODE", "P7").putInt("MODE", 1).commit();
        component.profileStore().loadProfile(false);
        Router router = new Router(component.stateSource(), component.stateStore());
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        Host appScope = new Host();
        appScope.component = component;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, appScope).commitNow();
        Host routerScope = new Host();
        routerScope.component = (Stateful) () -> router;
        appScope.getChildFragmentManager().beginTransaction().add(R.id.mainContainer, routerScope).commitNow();
        router.setConnection(routerScope);

        // The settings hub's name row: its router opens the editor.
        EditProfileFragment editor = new EditProfileFragment();
        router.enqueue(editor);
        run(3);
        EditText name = editor.requireView().findViewById(R.id.nameInput);
        assertEquals("Anna", name.getText().toString());
        assertFalse(editor.requireView().findViewById(R.id.saveButton).isEnabled());

        name.setText("Boris");
        run(1);
        assertTrue(editor.requireView().findViewById(R.id.saveButton).isEnabled());

        // The avatar's sheet: "from gallery" asks for a picture; the gallery's answer is copied and
        // opens the crop screen.
        editor.requireView().findViewById(R.id.avatarButton).performClick();
        run(6);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.takeFromGalleryButton).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(app))));
        await(() -> shown(routerScope) instanceof ImageCropFragment);

        // Done writes the crop off the main thread and hands it back; the crop screen closes.
        ImageCropFragment crop = (ImageCropFragment) shown(routerScope);
        crop.requireView().findViewById(R.id.doneButton).performClick();
        await(() -> shown(routerScope) == editor && ProfileEditModel.stateOf(model(editor)).avatarPath != null);
        assertTrue(ProfileEditModel.stateOf(model(editor)).avatarChanged);

        editor.requireView().findViewById(R.id.saveButton).performClick();
        await(() -> "Boris".equals(component.profileStore().requireProfile().nickname)
                && component.profileStore().requireProfile().avatarId != null
                && !ProfileEditModel.stateOf(model(editor)).loading);
        ProfileEditModel.State state = ProfileEditModel.stateOf(model(editor));
        assertFalse(state.nameChanged);
        assertFalse(state.avatarChanged);
        assertFalse(editor.requireView().findViewById(R.id.saveButton).isEnabled());

        // The backend keeps both: the name and the uploaded file as the photo.
        JsonObject profile = JsonParser.parseString(run(new ProfileFetchRequest(component.profileStore())).body.string())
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
        router.cancelTask(viewer);
        await(() -> viewer.getDialog() != null && viewer.getDialog().isShowing());
        View toolbar = viewer.requireView().findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        viewer.requireView().findViewById(R.id.image).performClick();
        await(() -> toolbar.getVisibility() == View.GONE);
    }

    private static ProfileEditModel model(EditProfileFragment editor) {
        return editor.getPresenterProvider().get().getModel();
    }

    private static Fragment shown(Host routerScope) {
        return routerScope.getChildFragmentManager().findFragmentById(R.id.mainContainer);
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

    private String signIn() throws Exception {
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        run(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, "+7 900 111-22-33"));
        TokenResult signedIn = JsonBodyParser.parseWrappedBody(component.gson(),
                run(new ConfirmRequestBuilder(session, "+7 900 111-22-33", backend.lastCode("79001112233"))),
                new RefreshTokenRequest());
        return signedIn.getAccessToken();
    }

    @SuppressWarnings("unchecked")
    private HttpResponse run(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return component.httpClient().newCall(builder.build()).execute();
    }

    /** The backend answers on OkHttp's threads, the crop and the save run on the io pool. */
    private static void run(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            run(1);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
