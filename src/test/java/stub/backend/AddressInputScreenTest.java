package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AddressEditorFragment;
import unnamed.AddressInputDependencies;
import unnamed.AddressInputFragment;
import unnamed.ApiHosts;
import unnamed.AppComponentImpl;
import unnamed.AuthSession;
import unnamed.BaseFragment;
import unnamed.ConfirmRequestBuilder;
import unnamed.EventChannel;
import unnamed.ContactChannel;
import unnamed.Function1;
import unnamed.GeoPoint;
import unnamed.HttpRequest;
import unnamed.ItemType;
import unnamed.JsonBodyParser;
import unnamed.PendingActionQueue;
import unnamed.OrderActions;
import unnamed.OrderListSource;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.PresenterHolder;
import unnamed.Project;
import unnamed.ProjectSettings;
import unnamed.RefreshTokenRequest;
import unnamed.Stateful;
import unnamed.ResultCallback7;
import unnamed.TokenItem;
import unnamed.TokenResult;

/**
 * Job 13: the address input screen searches the typed text (address/search on the backend
 * stand-in) and lists the streets; a street completes the text, a full address goes back to the
 * screen that opened it as the picked pickup address, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressInputScreenTest {
    private TaxiBackend backend;
    private AppComponentImpl component;

    /** The opener's component (the pickup screen's): it takes the picked address. */
    static final class Opener implements AddressInputDependencies {
        final List<Object> picked = new ArrayList<>();

        @Override
        public ResultCallback7 getRequestSubject() {
            return picked::add;
        }
    }

    /** A parent screen owning a component. */
    public static class Host extends BaseFragment implements OrderActions {
        Object component;

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return new PresenterHolder<Object>() {
                @Override public Object get() { return component; }
                @Override public void release() { }
            };
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(R.id.addressesList + 1);
            return frame;
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        component = new AppComponentImpl(RuntimeEnvironment.getApplication());
        signIn("+7 900 444-55-66");
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    /** The route's opener for the address editor: it keeps the edited route and its navigation. */
    static final class RouteOpener implements OrderListSource, Stateful {
        final List<List<ItemType>> routes = new ArrayList<>();
        final EventChannel navigation = new PendingActionQueue(0, 1);

        @Override
        public ResultCallback7<List<ItemType>> getOrders() {
            return routes::add;
        }

        @Override
        public EventChannel getState() {
            return navigation;
        }
    }

    /**
     * Job 13's route editor: a row's delete removes its address (the route goes to the opener),
     * add opens the address input inside the editor, and the address it hands back is appended;
     * the add button hides once the project's stops are used up.
     */
    @Test
    public void theRouteEditorRemovesAndAddsAddresses() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host appHost = new Host();
        appHost.component = component;
        Host host = new Host();
        RouteOpener opener = new RouteOpener();
        host.component = opener;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, appHost).commitNow();
        appHost.getChildFragmentManager().beginTransaction().add(R.id.addressesList + 1, host).commitNow();
        ProjectSettings settings = new ProjectSettings(null, null, null, 1, null, null, null, null, null, null,
                false, null, 0, null, false, false, null);
        Project project = new Project(1, Project.ProjectStatus.FULL_ACTIVE, null, null, null, "Moscow", "RU", "R", "RUB",
                10f, 10f, 10f, null, false, false, new GeoPoint(55.7558, 37.6173), settings);
        AddressEditorFragment editor = new AddressEditorFragment();
        Bundle args = new Bundle();
        args.putParcelable("PROJECT", project);
        args.putParcelableArrayList("ADDRESSES", new ArrayList<>(List.of(address(1, "North 2 line"), address(2, "North 20 line"))));
        editor.setArguments(args);
        editor.show(host.getChildFragmentManager(), "editor");
        ShadowLooper.idleMainLooper();
        RecyclerView list = editor.requireView().findViewById(R.id.addressesList);
        View add = editor.requireView().findViewById(R.id.addAddressButton);
        awaitOnMain(() -> layOut(list).getChildCount() == 2);
        assertFalse(add.isShown());

        list.getChildAt(0).findViewById(R.id.deleteButton).performClick();
        awaitOnMain(() -> !opener.routes.isEmpty() && layOut(list).getChildCount() == 1);
        assertEquals(List.of(address(2, "North 20 line")), opener.routes.get(opener.routes.size() - 1));
        assertTrue(add.isShown());

        add.performClick();
        awaitOnMain(() -> editor.getChildFragmentManager().findFragmentByTag(AddressInputFragment.class.getName()) != null);
        ((AddressInputDependencies) editor.getPresenterProvider().get()).getRequestSubject()
                .onResult(new TokenItem(-1, address(3, "North 2 line 5"), null));
        awaitOnMain(() -> opener.routes.get(opener.routes.size() - 1).size() == 2);
        assertEquals(address(3, "North 2 line 5"), opener.routes.get(opener.routes.size() - 1).get(1));
    }

    private static ItemType address(int id, String street) {
        return new ItemType(id, null, null, null, "Moscow", street, null, null, null, null, new GeoPoint(55.7558, 37.6173), "RU");
    }

    /** Waits while the main looper's clock runs on (the editor's debounce is a main-thread timer). */
    private static void awaitOnMain(BooleanSupplier condition) {
        await(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void aStreetCompletesTheTextAndAFullAddressIsPicked() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Opener opener = new Opener();
        Host appHost = new Host();
        appHost.component = component;
        Host host = new Host();
        host.component = opener;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, appHost).commitNow();
        appHost.getChildFragmentManager().beginTransaction().add(R.id.addressesList + 1, host).commitNow();
        AddressInputFragment screen = AddressInputFragment.Factory.newInstance(-2, 1, new GeoPoint(55.7558, 37.6173), true, false);
        host.getChildFragmentManager().beginTransaction().add(screen, "address").commitNow();
        ShadowLooper.idleMainLooper();

        // Nothing typed, no favourites: the favourites hint.
        RecyclerView list = screen.requireView().findViewById(R.id.addressesList);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.client_address_selector_favorite_addresses_hint),
                rowTexts(list).get(0));

        EditText input = screen.requireView().findViewById(R.id.addressInput);
        input.setText("north 2");
        await(() -> rowTexts(list).contains("North 2 line, Moscow"));
        assertTrue(rowTexts(list).contains("North 20 line, Moscow"));
        rowWithText(list, "North 2 line, Moscow").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("North 2 line", input.getText().toString());
        assertTrue(opener.picked.isEmpty());

        input.setText("North 2 line 5");
        await(() -> rowTexts(list).contains("North 2 line 5, Moscow"));
        assertEquals(1, rowTexts(list).size());
        rowWithText(list, "North 2 line 5, Moscow").performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, opener.picked.size());
        TokenItem picked = (TokenItem) opener.picked.get(0);
        assertEquals(-2, picked.index);
        assertEquals("North 2 line", picked.address.getStreet());
        assertEquals("5", picked.address.getHouse());
        assertEquals(1, picked.address.getId());
        // The stand-in's line 2 lies 250 m north of the centre, house 5 225 m east.
        assertEquals(55.7558 + 250 / 111_195.0, picked.address.getGeoPoint().latitude, 1e-6);
        assertNull(picked.address.getEntrance());
        assertFalse(screen.isAdded());
        assertEquals(1, component.addressHistory().matching(1, "North 2 line").size());
    }

    private static List<String> rowTexts(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView) texts.add(((TextView) row).getText().toString());
        }
        return texts;
    }

    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && ((TextView) row).getText().toString().equals(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs the client in (auth/phone, then auth/confirm with the sent code) and keeps its token. */
    private void signIn(String phone) throws Exception {
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        component.httpClient().newCall(build(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, phone))).execute();
        TokenResult tokens = JsonBodyParser.parseWrappedBody(component.gson(),
                component.httpClient().newCall(build(new ConfirmRequestBuilder(session, phone,
                        backend.lastCode(phone.replaceAll("\\D", ""))))).execute(),
                new RefreshTokenRequest());
        component.authStorage().setAccessToken(tokens.getAccessToken());
    }

    @SuppressWarnings("unchecked")
    private HttpRequest build(Object configure) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return builder.build();
    }
}
