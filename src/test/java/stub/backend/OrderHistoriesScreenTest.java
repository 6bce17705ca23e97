package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vtaxi.app.R;
import java.util.List;
import launcher.SignedIn;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ApiHosts;
import unnamed.BaseOrder;
import unnamed.DelegatingAdapter;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.JobHandle;
import unnamed.MainFragment;
import unnamed.OkHttpCallFactory;
import unnamed.OrderDetailsFragment;
import unnamed.OrderHistoriesFragment;
import unnamed.PageLoadingError;
import unnamed.PageLoadingItem;
import unnamed.PagingState;
import unnamed.PagingViewModel;
import unnamed.TaxiUtils;
import unnamed.TripState;

/**
 * From the start: a client with twelve orders at the backend stand-in opens the drawer's
 * order history; its view model (PagingViewModel) pages through orders/history/client, ten rows
 * first. A next page's loading row (PageLoadingItem) and failed-page row (PageLoadingError) show
 * at the list's end, the row's retry loads the next page, and a tapped order opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoriesScreenTest {
    private static final MediaType JSON = MediaType.parse("application/json");
    private static final String ROUTE = "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},"
            + "{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],\"payment_type\":1}";
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private JsonObject post(String token, String path, int version, String json) throws Exception {
        OkHttpClient client = ((OkHttpCallFactory) SignedIn.component().httpClient()).client;
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl(path, version).toString())
                .post(RequestBody.create(json, JSON)).header("Authorization", "Bearer " + token).build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            JsonElement value = JsonParser.parseString(body);
            return value.isJsonObject() ? value.getAsJsonObject() : value.getAsJsonArray().get(0).getAsJsonObject();
        }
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
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        String token = SignedIn.component().authStorage().getAccessToken();
        for (int i = 0; i < 12; i++) {
            JsonObject order = post(token, "order/create", 3, ROUTE);
            post(token, "order/client/cancel", 2, "{\"order_id\":" + order.get("id").getAsInt() + "}");
        }
        OrderHistoriesFragment screen = (OrderHistoriesFragment) SignedIn.openDrawerItem(main, DrawerItemType.ORDER_HISTORIES);
        RecyclerView list = screen.requireView().findViewById(R.id.historiesList);

        // The first page: the ten newest orders.
        // (A tall screen's scroll may ask for the next page by itself.)
        SignedIn.await(() -> rows(list).size() >= 10 && last(list) instanceof TripState);
        PagingViewModel viewModel = screen.getPresenterProvider().get().getDispatcher();
        PagingViewModel.State loaded = viewModel.getState();

        // While the next page loads, its loading row ends the list.
        screen.render(new PagingViewModel.State(loaded.mode,
                PagingState.copy(loaded.pagingState, null, false, null, true, null, null, 55), loaded.orders));
        SignedIn.await(() -> last(list) == PageLoadingItem.INSTANCE);
        assertTrue(((ViewGroup) lastRowBound(list)).getChildAt(0) instanceof android.widget.ProgressBar);

        // A failed next page shows its row; its retry loads the page: all twelve orders.
        screen.render(new PagingViewModel.State(loaded.mode,
                PagingState.copy(loaded.pagingState, null, false, null, false, new IllegalStateException(), null, 47), loaded.orders));
        SignedIn.await(() -> last(list) instanceof PageLoadingError);
        View failed = lastRowBound(list);
        assertEquals("Something went wrong", ((TextView) failed.findViewById(R.id.errorTitleText)).getText().toString());
        failed.findViewById(R.id.errorButton).performClick();
        SignedIn.await(() -> viewModel.getState().pagingState.getContentSize() == 12);
        // The view model's own state drawn again over the two drawn above.
        screen.render(viewModel.getState());
        SignedIn.await(() -> rows(list).size() == 12 && last(list) instanceof TripState);

        // The oldest order, tapped, opens its details.
        lastRow(list).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof OrderDetailsFragment);
        OrderDetailsFragment details = (OrderDetailsFragment) SignedIn.top(main);
        BaseOrder order = details.requireArguments().getParcelable("ORDER");
        assertEquals(((TripState) last(list)).trip, order.getId());
    }
}
