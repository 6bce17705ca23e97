package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.syrelio.services.driver.DriverService;
import stub.backend.TaxiBackend;
import unnamed.AppComponent;
import unnamed.DependencyLocator;

/**
 * Starts the program: the backend stand-in on a free port (taxi.api.base points the app at it),
 * then the manifest's application (TaxiApplication) and launcher activity (LaunchActivity) under
 * Robolectric, which plays the device. Saves the first screen as target/first-screen.png and
 * prints its visible texts. Run it with `mvn test -Dtest=StartApp` (the normal test run leaves
 * it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static TaxiBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty("taxi.api.base", backend.baseUrl());
        System.out.println("Backend stand-in: " + backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("taxi.api.base");
        if (backend != null) backend.stop();
    }

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        setupManifestProviders();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        bindableServices();
        pushTokenRegistered();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, launch).setup();
        // The first screen may wait for the backend's answers (on OkHttp's threads) and for its
        // animations: let the main looper run for two seconds, the device's clock moving with it,
        // so they arrive and end as on a device.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        System.out.println("Activity: " + activity.getClass().getName());

        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File png = new File("target/first-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First screen: " + png.getAbsolutePath() + " (" + width + "x" + height + ")");

        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Visible texts:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    /**
     * The device creates the manifest's content providers as the process starts (the app's own
     * start work runs in TaxiApplicationBootstrapper); Robolectric creates none, so the launcher does.
     */
    public static void setupManifestProviders() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        if (providers == null) return;
        // As on the device: a higher initOrder is created first.
        java.util.Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
        for (ProviderInfo info : providers) {
            Class<?> providerClass;
            try {
                providerClass = Class.forName(info.name);
            } catch (ClassNotFoundException e) {
                System.out.println("Provider not built: " + info.name);
                continue;
            }
            Robolectric.buildContentProvider(providerClass.asSubclass(android.content.ContentProvider.class)).create(info);
            System.out.println("Provider: " + info.name);
        }
    }

    /**
     * On the device bindService creates the manifest's service and hands its binder over;
     * Robolectric hands over only binders registered beforehand (else null). The launcher creates
     * the service the app binds (DriverService, bound by the launch screen for a driver) and
     * registers its binder.
     */
    public static void bindableServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DriverService.class);
        DriverService service = Robolectric.buildService(DriverService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DriverService.class),
                service.onBind(intent));
    }

    /**
     * The host has no Firebase project and no Play services, so FCM gives the app no push token and
     * the splash's token step would fail. The launcher plays a device whose token the backend
     * already has: it sets the app's own synced-token preference (which NotificationTokenSync sets
     * after a sync and NotificationService.onNewToken clears); the app makes no token of its own.
     */
    public static void pushTokenRegistered() {
        AppComponent component = DependencyLocator.findFromApplication(RuntimeEnvironment.getApplication(), AppComponent.class);
        if (component != null) {
            component.preferences().sharedPreferences.edit().putBoolean("NOTIFICATION_TOKEN_SYNCHRONIZED", true).commit();
        }
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
