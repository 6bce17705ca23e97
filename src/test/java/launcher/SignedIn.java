package launcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vtaxi.app.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.syrelio.screens.launch.LaunchActivity;
import stub.backend.TaxiBackend;
import unnamed.AppComponent;
import unnamed.AuthSession;
import unnamed.ClientMapScreen;
import unnamed.ComponentAccess;
import unnamed.ConfirmRequestBuilder;
import unnamed.ContactChannel;
import unnamed.CreateOrderFragment;
import unnamed.DependencyLocator;
import unnamed.DrawerItem;
import unnamed.FreeOrdersFragment;
import unnamed.EventSubjectImpl;
import unnamed.Function1;
import unnamed.GeoPoint;
import unnamed.HttpRequest;
import unnamed.HttpResponse;
import unnamed.ItemType;
import unnamed.JsonBodies;
import unnamed.JsonBodyParser;
import unnamed.MainFragment;
import unnamed.MapScreenFragment;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.RefreshTokenRequest;
import unnamed.TaxiUtils;
import unnamed.TokenItem;

/**
 * The app started for a user who signed in at the backend stand-in on an earlier run (onboarding
 * seen, the token and the profile stored as the sign-in stores them, the push token synced), as
 * the launcher starts it: the manifest's providers, then LaunchActivity. A driver is a client who
 * switches to driver mode with the drawer's mode button. Location stays refused until
 * {@link #allowLocation}; the host has no Play services, so the phone's platform location
 * manager gives the position.
 */
public final class SignedIn {
    public static final String PHONE = "+7 900 000-00-00";

    private SignedIn() {
    }

    public static AppComponent component() {
        return DependencyLocator.findFromApplication(RuntimeEnvironment.getApplication(), AppComponent.class);
    }

    /** Starts the app and waits for the main screen. */
    public static ActivityController<LaunchActivity> start(TaxiBackend backend, boolean driver) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.setupManifestProviders();
        StartApp.bindableServices();
        AppComponent component = component();
        String token = signIn(backend, PHONE);
        component.preferences().sharedPreferences.edit().putBoolean("ONBOARDING_VIEWED", true).putInt("USER_ID", 5)
                .putString("PHONE", PHONE).putString("CLIENT_PROMOCODE", "P").putInt("MODE", 1)
                .putString("ACCESS_TOKEN", token).commit();
        component.authStorage().setAccessToken(token);
        StartApp.pushTokenRegistered();
        if (driver) registerDriver();
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(app, LaunchActivity.class)).setup();
        await(() -> mainScreen(controller) != null);
        if (driver) {
            // The drawer's mode button switches at the backend; the feed becomes the root.
            MainFragment main = mainScreen(controller);
            await(() -> main.requireView().findViewById(R.id.changeModeButton).isEnabled());
            main.requireView().findViewById(R.id.changeModeButton).performClick();
            await(() -> top(main) instanceof FreeOrdersFragment);
        }
        return controller;
    }

    /** Signs the phone in at the stand-in with the app's requests; the access token. */
    public static String signIn(TaxiBackend backend, String phone) throws Exception {
        AppComponent component = component();
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        call(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, phone));
        return JsonBodyParser.parseWrappedBody(component.gson(),
                call(new ConfirmRequestBuilder(session, phone, backend.lastCode(phone.replaceAll("\\D", "")))),
                new RefreshTokenRequest()).getAccessToken();
    }

    /** The driver's registration form, sent whole to the stand-in for project 1. */
    private static void registerDriver() throws Exception {
        JsonObject car = new JsonObject();
        car.addProperty("color_id", 2);
        car.addProperty("brand_id", 2);
        car.addProperty("model_id", 201);
        JsonArray fields = new JsonArray();
        String[][] values = {{"name", "Ivan"}, {"lastname", "Petrov"}, {"gos_number", "A123BC77"}};
        for (String[] value : values) {
            JsonObject field = new JsonObject();
            field.addProperty("name", value[0]);
            field.addProperty("value", value[1]);
            fields.add(field);
        }
        JsonObject carField = new JsonObject();
        carField.addProperty("name", "car");
        carField.add("value", car);
        fields.add(carField);
        JsonObject form = new JsonObject();
        form.addProperty("projectId", 1);
        form.add("fields", fields);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url = TaxiUtils.buildApiUrl("driver/registration", 3);
        builder.method("POST", JsonBodies.of(form));
        assertTrue(component().httpClient().newCall(builder.build()).execute().isSuccessful());
    }

    /**
     * The user allows location where the launch screen asked for it: the permission is granted and
     * the launch screen's own request is answered. Its request is not always the last one asked:
     * while the permission is unknown the client map asks on each of its renders, and it may render
     * once more during the switch to driver mode.
     */
    public static void allowLocation(android.app.Activity activity) throws ReflectiveOperationException {
        String[] location = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        Object registry = ((androidx.activity.ComponentActivity) activity).getActivityResultRegistry();
        java.util.Map<?, ?> codes = (java.util.Map<?, ?>) field(registry, "mKeyToRc");
        for (java.util.Map.Entry<?, ?> callback : ((java.util.Map<?, ?>) field(registry, "mKeyToCallback")).entrySet()) {
            if (callback.getKey().toString().startsWith("activity_rq#")
                    && field(callback.getValue(), "mContract") instanceof androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions) {
                activity.onRequestPermissionsResult((Integer) codes.get(callback.getKey()), location, new int[location.length]);
            }
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Class<?> type = owner.getClass();
        while (true) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
                if (type == null) throw e;
            }
        }
    }

    public static MainFragment mainScreen(ActivityController<LaunchActivity> controller) {
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.navigationContainer);
        return shown instanceof MainFragment ? (MainFragment) shown : null;
    }

    /** The screen on top of the main screen's router. */
    public static Fragment top(MainFragment main) {
        return main.getChildFragmentManager().findFragmentById(main.getRouter().containerId);
    }

    /** The drawer's rows as laid out: their buttons, with the titles they show. */
    public static List<TextView> drawerRows(MainFragment main) throws InterruptedException {
        RecyclerView list = main.requireView().findViewById(R.id.drawerMenuList);
        await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i).findViewById(R.id.menuItemButton));
        }
        return rows;
    }

    public static boolean hasRow(MainFragment main, DrawerItem.DrawerItemType item) throws InterruptedException {
        return row(main, item) != null;
    }

    private static TextView row(MainFragment main, DrawerItem.DrawerItemType item) throws InterruptedException {
        for (TextView row : drawerRows(main)) {
            if (main.getString(item.titleRes).equals(row.getText().toString())) return row;
        }
        return null;
    }

    /** Opens the drawer, clicks the row of the item and returns the screen it opened. */
    public static Fragment openDrawerItem(MainFragment main, DrawerItem.DrawerItemType item) throws InterruptedException {
        main.onComplete();
        run(2);
        TextView row = row(main, item);
        assertTrue("no drawer row " + item, row != null && row.isEnabled());
        Fragment before = top(main);
        row.performClick();
        await(() -> top(main) != before);
        return top(main);
    }

    @SuppressWarnings("unchecked")
    public static HttpResponse call(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return component().httpClient().newCall(builder.build()).execute();
    }

    /** The backend answers on OkHttp's threads; the main looper runs with the device's clock. */
    public static void run(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    /** Waits as {@link #await(BooleanSupplier)} does for a value that is not null, and gives it. */
    public static <T> T awaitValue(java.util.function.Supplier<T> value) throws InterruptedException {
        Object[] got = new Object[1];
        await(() -> got[0] != null || (got[0] = value.get()) != null);
        @SuppressWarnings("unchecked") T result = (T) got[0];
        return result;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            run(1);
        }
        // A busy machine may still owe the backend's or Rx's threads their turn: up to 20 s more.
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            run(1);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out; the pools' threads:" + poolThreads());
    }

    /** What the app's io and computation threads were doing when a wait timed out. */
    private static String poolThreads() {
        StringBuilder text = new StringBuilder();
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            if (!thread.getName().startsWith("io-") && !thread.getName().startsWith("computation-")) return;
            text.append('\n').append(thread.getName()).append(' ').append(thread.getState());
            for (int i = 0; i < Math.min(6, stack.length); i++) text.append("\n  at ").append(stack[i]);
        });
        return text.toString();
    }

    /** The shown screen of the type in the manager or in the screens it holds. */
    public static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return fragment;
            Fragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The create-order screen's order button, then (a client who has not had the training ride) the sheet's real order. */
    public static void orderReal(Fragment screen) throws InterruptedException {
        screen.requireView().findViewById(R.id.createOrderButton).performClick();
        awaitValue(() -> shownView(R.id.realOrderButton)).performClick();
    }

    /** The view of the id in the latest dialog while it shows, or null. */
    /** The texts that the view and the views in it show. */
    public static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view.isShown() && view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    public static View shownView(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    /** A Moscow address at the point, as the address input hands it on. */
    public static ItemType point(double lat, double lon) {
        return new ItemType(1, null, null, null, "Moscow", "Tverskaya", "1", null, null, null, new GeoPoint(lat, lon), "RU");
    }

    /** A signed-in client's create-order screen, opened by the pickup point and a destination. */
    public static CreateOrderFragment createOrderScreen(ActivityController<LaunchActivity> controller) throws InterruptedException {
        ClientMapScreen map = awaitValue(() -> (ClientMapScreen) find(mainScreen(controller).getChildFragmentManager(), ClientMapScreen.class));
        MapScreenFragment pickup = awaitValue(() -> (MapScreenFragment) find(map.getChildFragmentManager(), MapScreenFragment.class));
        ComponentAccess access = (ComponentAccess) pickup.componentHolder().get();
        ((EventSubjectImpl<TokenItem>) access.requestSubject).onNext(new TokenItem(-2, point(55.7558, 37.6173), null));
        ((EventSubjectImpl<TokenItem>) access.requestSubject).onNext(new TokenItem(-1, point(55.7600, 37.6400), null));
        CreateOrderFragment screen = awaitValue(() -> (CreateOrderFragment) find(map.getChildFragmentManager(), CreateOrderFragment.class));
        awaitValue(() -> screen.getPresenterProvider().get().viewModel().getState().getMinimumPrice());
        return screen;
    }
}
