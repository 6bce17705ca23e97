/*
 * Drives the favourite-addresses screens end to end against a fresh TaxiBackend for each test,
 * with ApiHosts.PROPERTY pointing the app's API host at it. Favourites are seeded over HTTP by
 * save, with the signed-in user's token, before the screen is opened through SignedIn's drawer
 * helpers. The list's rows are read only after layOut measures and lays out the RecyclerView.
 * Every check on loaded or saved data waits through SignedIn.await or awaitValue rather than
 * asserting at once. The two find helpers locate fragments by type and views by exact text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vtaxi.app.R;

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

import ru.syrelio.ui.kit.RowView;
import stub.backend.TaxiBackend;

/**
 * From the start: the drawer's favourite addresses row opens FavoriteAddressesFragment,
 * which lists the user's favourites from the backend stand-in (favorites/addresses v2) as home,
 * work (the row adding one while there is none), the row adding another address, then the other
 * addresses; its toolbar closes it. A failed load shows the error stub, whose retry loads again.
 * The row adding another address opens the address's editor (FavoriteAddressFragment), which asks
 * for the address at once (the address input); saved with its name and comment (POST
 * favorites/addresses v2) it joins the list;
 * a tap on it opens it again, and its delete (DELETE favorites/addresses/{id}) takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteAddressesTest {
    /**
     * Backend for the current test: started in setUp and stopped in tearDown.
     */
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        // The URL is read back from the started backend through baseUrl rather than built from the
        // argument passed to start.
        backend = TaxiBackend.start(0);
        // Set before any screen opens so each API call the app makes in the test goes to this
        // backend.
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        // Cleared before the backend stops so no later test inherits a host, including the
        // unreachable one the failed-load test sets.
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void theDrawerListsTheFavouritesByTypeAndTheToolbarClosesTheScreen() throws Exception {
        // Sign in first, because save reads the access token from the signed-in component.
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        // Saved in the order other, home, other; the list still shows home first, with the two
        // others in saving order.
        save("other", "Gym");
        save("home", "Home");
        save("other", "Mum");

        Fragment screen = SignedIn.openDrawerItem(main, DrawerItem.DrawerItemType.FAVORITE_ADDRESSES);
        assertTrue(screen instanceof FavoriteAddressesFragment);
        RecyclerView list = screen.requireView().findViewById(R.id.favoriteAddressesRecyclerView);
        // Five rows: Home, the add-work hint (no work address is saved), the add-other hint, then
        // Gym and Mum.
        SignedIn.await(() -> layOut(list).getChildCount() == 5);
        assertEquals("Home", row(list, 0).getTitle().toString());
        // An empty slot is a RowView showing a hint rather than a title.
        assertEquals(screen.getString(R.string.favorite_address_add_work_address), row(list, 1).getHint().toString());
        assertEquals(screen.getString(R.string.favorite_address_add_other_address), row(list, 2).getHint().toString());
        assertEquals("Gym", row(list, 3).getTitle().toString());
        assertEquals("Mum", row(list, 4).getTitle().toString());

        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        // Clicks each ImageButton child of the toolbar, which reaches its navigation button
        // without an id; closing leaves ClientMapScreen on top.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        SignedIn.await(() -> SignedIn.top(main) instanceof ClientMapScreen);
    }

    @Test
    public void aFailedLoadShowsTheErrorStubAndItsRetryLoadsAgain() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        // Saved while the working host is still set; only afterwards is the host pointed at an
        // unreachable port.
        save("work", "Office");
        // The backend can't be reached while the screen loads.
        System.setProperty(ApiHosts.PROPERTY, "http://localhost:1/");
        Fragment screen = SignedIn.openDrawerItem(main, DrawerItem.DrawerItemType.FAVORITE_ADDRESSES);
        RecyclerView list = screen.requireView().findViewById(R.id.favoriteAddressesRecyclerView);
        String retry = screen.getString(R.string.retry);
        // While the load fails, the list holds a single child, the error stub, found by its retry
        // text.
        SignedIn.await(() -> layOut(list).getChildCount() == 1 && find(list, retry) != null);

        // Restoring the host before the click makes the retried load succeed.
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        find(list, retry).performClick();
        // With only a work address there are three rows: the add-home hint, Office and the
        // add-other hint; the instanceof check waits until a RowView has replaced the stub.
        SignedIn.await(() -> layOut(list).getChildCount() == 3 && list.getChildAt(0) instanceof RowView);
        assertEquals(screen.getString(R.string.favorite_address_add_home_address), row(list, 0).getHint().toString());
        assertEquals("Office", row(list, 1).getTitle().toString());
    }

    @Test
    public void anAddressIsAddedInItsEditorAndDeletedThere() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        Fragment screen = SignedIn.openDrawerItem(main, DrawerItem.DrawerItemType.FAVORITE_ADDRESSES);
        RecyclerView list = screen.requireView().findViewById(R.id.favoriteAddressesRecyclerView);
        // With no favourites, the list holds only the three add rows, and index 2 is the row that
        // adds another address.
        SignedIn.await(() -> layOut(list).getChildCount() == 3 && list.getChildAt(2) instanceof RowView);
        list.getChildAt(2).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof FavoriteAddressFragment);
        Fragment editor = SignedIn.top(main);
        View save = editor.requireView().findViewById(R.id.favoriteSaveButton);
        View delete = editor.requireView().findViewById(R.id.favoriteDeleteButton);
        // Save stays disabled until an address has been picked.
        assertFalse(save.isEnabled());

        // The address input sits under the editor's child fragment manager, possibly nested
        // deeper, so it is searched for recursively and awaited until it has a view.
        AddressInputFragment input = await(() -> (AddressInputFragment) find(editor.getChildFragmentManager(), AddressInputFragment.class));
        RecyclerView found = input.requireView().findViewById(R.id.addressesList);
        ((EditText) input.requireView().findViewById(R.id.addressInput)).setText("North 2 line 7");
        // The wait keeps going until the suggestion list has children and one TextView among them
        // reads exactly that text.
        View street = await(() -> layOut(found).getChildCount() > 0 ? find(found, "North 2 line 7, Moscow") : null);
        street.performClick();
        // Picking the suggestion removes the input fragment; only then are the name and comment
        // fields filled.
        SignedIn.await(() -> !input.isAdded());
        ((EditText) editor.requireView().findViewById(R.id.favoriteNameInput)).setText("Gym");
        // The comment (debounced, it comes to the store off the main thread) is saved with it.
        ((EditText) editor.requireView().findViewById(R.id.favoriteCommentInput)).setText("Side door");
        // Reaches the editor's feature through its scope holder so the stored comment can be read
        // directly.
        FavoriteAddressFeature feature = ((SessionScope) ((FavoriteAddressFragment) editor).scopeHolder().get()).host;
        // Saving before the comment reaches the feature state would store it without the comment,
        // so both conditions are awaited.
        SignedIn.await(() -> save.isEnabled() && "Side door".equals(FavoriteAddressFeature.currentState(feature).comment));
        save.performClick();
        // The delete button becoming visible marks the save as done.
        SignedIn.await(() -> delete.getVisibility() == View.VISIBLE);
        // Reads the favourites back from the backend through the app's request and parser, so
        // these checks don't depend on what the screen shows.
        java.util.List<? extends RoutePoint> kept = JsonBodyParser.parseWrappedBody(SignedIn.component().gson(),
                SignedIn.call(FavoritesRequest.INSTANCE), new TypedListHolder());
        assertEquals(1, kept.size());
        assertEquals("Gym", FavoritesRepositoryKt.toFavoriteAddress(kept.get(0)).name);
        assertEquals("7", FavoritesRepositoryKt.toFavoriteAddress(kept.get(0)).address.getHouse());
        assertEquals("Side door", FavoritesRepositoryKt.toFavoriteAddress(kept.get(0)).comment);

        Toolbar toolbar = editor.requireView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // Back on the list, the new favourite makes four rows, placed at index 3 after the three
        // add rows.
        SignedIn.await(() -> SignedIn.top(main) == screen && layOut(list).getChildCount() == 4);
        assertEquals("Gym", row(list, 3).getTitle().toString());

        row(list, 3).performClick();
        // The second condition stops the earlier editor from satisfying the wait; a new editor
        // opens for the saved entry.
        SignedIn.await(() -> SignedIn.top(main) instanceof FavoriteAddressFragment && SignedIn.top(main) != editor);
        Fragment opened = SignedIn.top(main);
        assertEquals("Gym", ((EditText) opened.requireView().findViewById(R.id.favoriteNameInput)).getText().toString());
        // Deleting from the editor returns to the list, which falls back to the three add rows.
        opened.requireView().findViewById(R.id.favoriteDeleteButton).performClick();
        SignedIn.await(() -> SignedIn.top(main) == screen && layOut(list).getChildCount() == 3);
        assertEquals(screen.getString(R.string.favorite_address_add_other_address), row(list, 2).getHint().toString());
    }

    /**
     * Depth-first search of a manager and the child managers of its added fragments; a match must
     * already have a view, so a fragment not yet created yields null and the caller's await
     * retries.
     */
    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return fragment;
            // getChildFragmentManager throws on a fragment that isn't attached to a host, hence
            // the isAdded guard.
            Fragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Wraps SignedIn.awaitValue so the call site gets back the value that ended the wait.
     */
    private static <T> T await(java.util.function.Supplier<T> value) throws InterruptedException {
        return SignedIn.awaitValue(value);
    }

    /** Saves a favourite at the stand-in for the signed-in user (POST favorites/addresses v2). */
    private static void save(String kind, String name) throws Exception {
        AppComponent component = SignedIn.component();
        // Uses the app's own OkHttp client, so the seeding requests go out the same way as the
        // screens' own calls.
        OkHttpClient client = ((OkHttpCallFactory) component.httpClient()).client;
        // Every favourite saved here gets the same address; only its kind and name vary.
        String json = "{\"kind\":\"" + kind + "\",\"name\":\"" + name + "\",\"comment\":null,\"address\":"
                + "{\"project_id\":1,\"street\":\"Tverskaya\",\"house\":\"7\",\"lat\":\"55.7600\",\"lon\":\"37.6100\"}}";
        // The bearer token ties the favourite to the account that the screen later loads.
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl("favorites/addresses", 2).toString())
                .header("Authorization", "Bearer " + component.authStorage().getAccessToken())
                .post(RequestBody.create(json, MediaType.parse("application/json")))
                .build();
        try (Response response = client.newCall(request).execute()) {
            // An unsuccessful save fails the test, with the response body as its message.
            assertTrue(response.body().string(), response.isSuccessful());
        }
    }

    private static RowView row(RecyclerView list, int index) {
        // Callers pass only indices that hold address rows; the error stub is not a RowView.
        return (RowView) list.getChildAt(index);
    }

    /**
     * Depth-first search for a TextView whose whole text equals text, or null. Buttons match too,
     * since they are TextViews, which is how the retry button is found.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView layOut(RecyclerView list) {
        // Exact 480 by 4000 specs give the list room to bind every row these tests expect, so
        // getChildCount counts all of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }
}
