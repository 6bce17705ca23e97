package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vtaxi.app.R;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.*;

/**
 * Job 50, the order history: a client with twelve orders at the backend stand-in opens
 * OrderHistoriesFragment; its view model (PagingViewModel) pages through orders/history/client, ten
 * rows first. A next page's loading row (PageLoadingItem) and failed-page row (PageLoadingError)
 * show at the list's end, the row's retry loads the next page, and a tapped order opens its details
 * (OrderDetailsFragment) through the router.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderHistoriesScreenTest {
    private static final MediaType JSON = MediaType.parse("application/json");
    private static final String ROUTE = "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},"
            + "{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],\"payment_type\":1}";
    private TaxiBackend backend;
    private AppComponentImpl component;
    private final List<BaseFragment> opened = new ArrayList<>();

    /** A scope in the fragment hierarchy (the app component or the router), with a container. */
    public static final class Host extends BaseFragment implements OrderActions {
        Object component;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(View.generateViewId());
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
        Application app = RuntimeEnvironment.getApplication();
        component = new AppComponentImpl(app);
        String token = signIn("+7 900 222-33-44");
        int projectId = 0;
        for (int i = 0; i < 12; i++) {
            JsonObject order = post(token, "order/create", 3, ROUTE);
            projectId = order.get("project_id").getAsInt();
            post(token, "order/client/cancel", 2, "{\"order_id\":" + order.get("id").getAsInt() + "}");
        }
        component.preferences.edit().putString("PROJECTS", "[{\"id\":" + projectId
                + ",\"active\":3,\"lat\":55.75,\"lon\":37.61,\"currency_symbol\":\"P\",\"bidding_step\":10,\"config\":{\"autodistribution_time\":0,"
                + "\"attributes\":[],\"vehicle_types\":[],\"payment_methods\":[1],\"use_proxy\":false,"
                + "\"proxy_excluded_hosts\":[],\"order\":{\"order_bonus_available\":false,"
                + "\"order_bonus_percent\":0,\"order_bonus_amount\":0,\"preorder_available\":true,"
                + "\"preorder_min_time\":600,\"preorder_max_time\":86400}}}]")
                .putInt("USER_ID", backend.findOrCreate("79002223344").id).putString("PHONE", "+7 900 222-33-44")
                .putString("CLIENT_PROMOCODE", "").putInt("MODE", 1).putInt("PROJECT_ID", projectId).commit();
        component = new AppComponentImpl(app);
        component.appSettings().setProject(component.localConfigStore().findProject(projectId));
        component.authStorage().setAccessToken(token);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private String signIn(String phone) throws Exception {
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        component.httpClient().newCall(build(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, phone))).execute();
        TokenResult tokens = JsonBodyParser.parseWrappedBody(component.gson(),
                component.httpClient().newCall(build(new ConfirmRequestBuilder(session, phone,
                        backend.lastCode(phone.replaceAll("\\D", ""))))).execute(),
                new RefreshTokenRequest());
        return tokens.getAccessToken();
    }

    @SuppressWarnings("unchecked")
    private HttpRequest build(Object configure) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return builder.build();
    }

    private JsonObject post(String token, String path, int version, String json) throws Exception {
        OkHttpClient client = ((OkHttpCallFactory) component.httpClient()).client;
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl(path, version).toString())
                .post(RequestBody.create(json, JSON)).header("Authorization", "Bearer " + token).build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            JsonElement value = JsonParser.parseString(body);
            return value.isJsonObject() ? value.getAsJsonObject() : value.getAsJsonArray().get(0).getAsJsonObject();
        }
    }

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The router as the main screen hands it on: what the screen opens is recorded. */
    private EventChannel router() {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            if (method.getName().equals("enqueue")) {
                opened.add((BaseFragment) args[0]);
            }
            return method.getReturnType() == int.class ? 0 : null;
        };
        return (EventChannel) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{EventChannel.class}, handler);
    }

    private static List<?> rows(RecyclerView list) {
        return ((DelegatingAdapter<?>) list.getAdapter()).getDiffer().getCurrentList();
    }

    private static Object last(RecyclerView list) {
        List<?> rows = rows(list);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** The list's last row as the adapter makes and binds it (no scroll, which would load a page). */
    @SuppressWarnings("unchecked")
    private static View lastRowBound(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        int position = rows(list).size() - 1;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The view of the list's last row, once laid out. */
    private static View lastRow(RecyclerView list) {
        list.scrollToPosition(rows(list).size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(rows(list).size() - 1);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void pagesThroughTheOrdersWithTheNextPagesRowsAndOpensATappedOrder() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        Host appScope = new Host();
        appScope.component = component;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, appScope).commitNow();
        Host routerScope = new Host();
        EventChannel router = router();
        routerScope.component = (Stateful) () -> router;
        appScope.getChildFragmentManager().beginTransaction().add(appScope.requireView().getId(), routerScope).commitNow();
        OrderHistoriesFragment screen = new OrderHistoriesFragment();
        routerScope.getChildFragmentManager().beginTransaction().add(routerScope.requireView().getId(), screen).commitNow();
        RecyclerView list = screen.requireView().findViewById(R.id.historiesList);

        // The first page: the ten newest orders.
        // (A tall screen's scroll may ask for the next page by itself.)
        await(() -> rows(list).size() >= 10 && last(list) instanceof TripState);
        PagingViewModel viewModel = ((JobHandle) screen.getPresenterProvider().get()).getDispatcher();
        PagingViewModel.State loaded = viewModel.getState();

        // While the next page loads, its loading row ends the list.
        screen.render(new PagingViewModel.State(loaded.mode,
                PagingState.copy(loaded.pagingState, null, false, null, true, null, null, 55), loaded.orders));
        await(() -> last(list) == PageLoadingItem.INSTANCE);
        assertTrue(((ViewGroup) lastRowBound(list)).getChildAt(0) instanceof android.widget.ProgressBar);

        // A failed next page shows its row; its retry loads the page: all twelve orders.
        screen.render(new PagingViewModel.State(loaded.mode,
                PagingState.copy(loaded.pagingState, null, false, null, false, new IllegalStateException(), null, 47), loaded.orders));
        await(() -> last(list) instanceof PageLoadingError);
        View failed = lastRowBound(list);
        assertEquals("Something went wrong small", ((TextView) failed.findViewById(R.id.errorTitleText)).getText().toString());
        failed.findViewById(R.id.errorButton).performClick();
        await(() -> viewModel.getState().pagingState.getContentSize() == 12);
        // The view model's own state drawn again over the two drawn above.
        screen.render(viewModel.getState());
        await(() -> rows(list).size() == 12 && last(list) instanceof TripState);

        // The oldest order, tapped, opens its details.
        lastRow(list).performClick();
        await(() -> !opened.isEmpty());
        OrderDetailsFragment details = (OrderDetailsFragment) opened.get(0);
        BaseOrder order = details.requireArguments().getParcelable("ORDER");
        assertEquals(((TripState) last(list)).trip, order.getId());
    }
}
