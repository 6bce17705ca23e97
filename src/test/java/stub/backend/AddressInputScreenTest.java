/*
 * Drives the client's address flows end to end through real fragments against a TaxiBackend
 * started for each test, whose base URL the app reads from the ApiHosts system property. Each test
 * reaches the pickup screen through find, which walks nested child FragmentManagers. The address
 * flow tests then push a fixed pickup item into the screen's request subject so that typing and
 * picking work from a known point. Rows are read by forcing RecyclerView layout and collecting
 * TextView texts. Every step that waits on the app goes through await, where a null result means
 * "not yet", so conditions are written as "? true : null".
 */
package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vtaxi.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import launcher.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.model.LatLng;

import standin.maps.StandInMapView;
import standin.maps.StandInMapsModule;

import unnamed.AddressEditorFragment;
import unnamed.AddressInputFragment;
import unnamed.AddressOnMapFragment;
import unnamed.ApiHosts;
import unnamed.ClientMapScreen;
import unnamed.ComponentAccess;
import unnamed.EventSubjectImpl;
import unnamed.GeoPoint;
import unnamed.TokenItem;
import unnamed.CreateOrderFragment;
import unnamed.ItemType;
import unnamed.MainFragment;
import unnamed.MapScreenFragment;
import unnamed.OrderViewModel;

/**
 * From the start: on a signed-in client's pickup screen the destination (its row asks
 * where to) is typed into the address input, which searches the stand-in (address/search) and
 * lists streets; a street completes the text, a full address is picked and goes back. With both, the create-order
 * screen opens; its destination opens the route editor, whose add button opens the address input
 * again and appends the picked stop to the order's route; a row's delete takes it away; its
 * from row opens the address input for the pickup.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressInputScreenTest {
    /**
     * A fresh backend for each test, so accounts, favourites and address history do not leak
     * between tests.
     */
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

    @Test
    public void addressesAreTypedPickedAndTheRouteEdited() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        // A null from find casts to null, so the await keeps polling until the map screen has a
        // view.
        ClientMapScreen map = await(() -> (ClientMapScreen) find(main.getChildFragmentManager(), ClientMapScreen.class));
        MapScreenFragment pickup = await(() -> (MapScreenFragment) find(map.getChildFragmentManager(), MapScreenFragment.class));

        // The map's camera (no map on the host) stands in for the pickup point it would resolve.
        ((EventSubjectImpl<TokenItem>) ((ComponentAccess) pickup.componentHolder().get()).requestSubject)
                .onNext(new TokenItem(-2, new ItemType(1, null, null, null, "Moscow", "North 2 line", "5", null, null, null,
                        new GeoPoint(55.7558, 37.6173), "RU"), null));
        // The destination row asks where to, not where to meet (the pickup's entrance button).
        android.view.ViewGroup toRow = pickup.requireView().findViewById(R.id.toLayout);
        // The row's first child holds the hint, so this confirms the click below edits the
        // destination and not the meeting point.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.client_filling_order_destination_hint),
                ((android.widget.TextView) toRow.getChildAt(0)).getText().toString());
        toRow.performClick();
        AddressInputFragment input = await(() -> (AddressInputFragment) find(map.getChildFragmentManager(), AddressInputFragment.class));
        RecyclerView list = input.requireView().findViewById(R.id.addressesList);
        // Nothing typed, no favourites: the favourites hint.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.client_address_selector_favorite_addresses_hint),
                await(() -> rowTexts(list).isEmpty() ? null : rowTexts(list).get(0)));
        EditText text = input.requireView().findViewById(R.id.addressInput);
        text.setText("north 2");
        await(() -> rowTexts(list).contains("North 2 line, Moscow") ? true : null);
        assertTrue(rowTexts(list).contains("North 20 line, Moscow"));
        rowWithText(list, "North 20 line, Moscow").performClick();
        // Picking a street row only completes the text to the street name and keeps the input
        // open, because a house is still missing.
        await(() -> "North 20 line".equals(text.getText().toString()) ? true : null);
        text.setText("North 20 line 1");
        await(() -> rowTexts(list).contains("North 20 line 1, Moscow") ? true : null);
        // Once the house is typed the list narrows to that single full address.
        assertEquals(1, rowTexts(list).size());
        rowWithText(list, "North 20 line 1, Moscow").performClick();
        // A full address closes the input and hands the address back, which opens the create-order
        // screen.
        await(() -> input.isAdded() ? null : true);
        CreateOrderFragment screen = await(() -> (CreateOrderFragment) find(map.getChildFragmentManager(), CreateOrderFragment.class));
        OrderViewModel model = screen.getPresenterProvider().get().viewModel();
        ItemType to = model.getState().getTo().get(0);
        assertEquals("North 20 line", to.getStreet());
        assertEquals("1", to.getHouse());
        // The stand-in's line 20 lies 2050 m north of the centre.
        assertEquals(55.7558 + 2050 / 111_195.0, to.getGeoPoint().latitude, 1e-6);
        assertNull(to.getEntrance());

        screen.requireView().findViewById(R.id.toLayout).performClick();
        AddressEditorFragment editor = await(() -> (AddressEditorFragment) find(screen.getChildFragmentManager(), AddressEditorFragment.class));
        RecyclerView rows = editor.requireView().findViewById(R.id.addressesList);
        // Layout is forced on each poll, so the editor's single destination row appears once it is
        // bound.
        await(() -> layOut(rows).getChildCount() == 1 ? true : null);
        assertEquals("North 20 line 1", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.addressText)).getText().toString());
        editor.requireView().findViewById(R.id.addAddressButton).performClick();
        // The add button opens an address input under the editor, which pick finds through the
        // editor's child manager.
        pick(editor, "North 2 line 7");
        await(() -> model.getState().getTo().size() == 2 ? true : null);
        assertEquals("7", model.getState().getTo().get(1).getHouse());
        await(() -> layOut(rows).getChildCount() == 2 ? true : null);
        layOut(rows).getChildAt(0).findViewById(R.id.deleteButton).performClick();
        await(() -> model.getState().getTo().size() == 1 ? true : null);
        assertEquals("North 2 line", model.getState().getTo().get(0).getStreet());
        // The deleted destination stays in the address history; the query uses 1 and the street
        // exactly as the app recorded them.
        assertEquals(1, SignedIn.component().addressHistory().matching(1, "North 20 line").size());

        // The pickup: the screen's from row opens the address input, whose pick is the order's pickup.
        screen.requireView().findViewById(R.id.fromLayout).performClick();
        // The from row opens its input under the create-order screen itself, so pick searches that
        // screen's children.
        pick(screen, "North 2 line 9");
        await(() -> "9".equals(model.getState().getFrom().getHouse()) ? true : null);
        assertEquals("North 2 line", model.getState().getFrom().getStreet());
    }

    /** The account's favourite address (saved at the stand-in) is listed while nothing is typed; picked, it is the destination. */
    @Test
    public void theFavouritesAreListedAndPicked() throws Exception {
        // The favourite's coordinates are strings, as in the rest of the backend's address JSON.
        com.google.gson.JsonObject favourite = com.google.gson.JsonParser.parseString("{\"id\":1,\"kind\":\"home\",\"name\":\"Home\","
                + "\"address\":{\"project_id\":1,\"town\":\"Moscow\",\"street\":\"Tverskaya\",\"house\":\"7\",\"lat\":\"55.7600\",\"lon\":\"37.6100\"}}").getAsJsonObject();
        // Stored before sign-in, so the favourites load at start already includes it.
        backend.findOrCreate(SignedIn.PHONE).favourites.put(1, favourite);
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        ClientMapScreen map = await(() -> (ClientMapScreen) find(main.getChildFragmentManager(), ClientMapScreen.class));
        MapScreenFragment pickup = await(() -> (MapScreenFragment) find(map.getChildFragmentManager(), MapScreenFragment.class));
        ((EventSubjectImpl<TokenItem>) ((ComponentAccess) pickup.componentHolder().get()).requestSubject)
                .onNext(new TokenItem(-2, new ItemType(1, null, null, null, "Moscow", "North 2 line", "5", null, null, null,
                        new GeoPoint(55.7558, 37.6173), "RU"), null));
        pickup.requireView().findViewById(R.id.toLayout).performClick();
        AddressInputFragment input = await(() -> (AddressInputFragment) find(map.getChildFragmentManager(), AddressInputFragment.class));
        RecyclerView list = input.requireView().findViewById(R.id.addressesList);
        // A favourite row reads street, house, town, unlike a search row, which reads "street
        // house, town".
        await(() -> rowTexts(list).contains("Tverskaya, 7, Moscow") ? true : null);
        rowWithText(list, "Tverskaya, 7, Moscow").performClick();
        CreateOrderFragment screen = await(() -> (CreateOrderFragment) find(map.getChildFragmentManager(), CreateOrderFragment.class));
        assertEquals("Tverskaya", screen.getPresenterProvider().get().viewModel().getState().getTo().get(0).getStreet());
    }

    /**
     * From the start: the user moves the client's main map; when its camera comes to rest
     * the pickup screen resolves the point (address/bycoordinate2) and its pickup field shows it.
     */
    @Test
    public void thePickupPointFollowsTheMainMap() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        ClientMapScreen map = await(() -> (ClientMapScreen) find(main.getChildFragmentManager(), ClientMapScreen.class));
        MapScreenFragment pickup = await(() -> (MapScreenFragment) find(map.getChildFragmentManager(), MapScreenFragment.class));
        TextView from = pickup.requireView().findViewById(R.id.fromText);
        // Polls until the map view is attached somewhere inside the map screen's view tree.
        StandInMapView mapView = await(() -> standInMap(map.requireView()));
        // The stand-in's line 20 lies 2050 m north of the centre.
        mapView.map.r1(StandInMapsModule.CAMERA_UPDATES.newLatLng(new LatLng(55.7558 + 2050 / 111_195.0, 37.6173)));
        // Only the pickup text is checked; the test expects the camera move to trigger the lookup
        // that fills it.
        await(() -> from.getText().toString().contains("North 20 line") ? true : null);
    }

    /**
     * The destination picked on the map: the address input's "on map" row opens the picker at the
     * input's point, which names the address under its pin (address/bycoordinate2); the map is
     * moved, the new address shows, and select gives it to the order as the destination.
     */
    @Test
    public void aDestinationIsPickedOnTheMap() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        ClientMapScreen map = await(() -> (ClientMapScreen) find(main.getChildFragmentManager(), ClientMapScreen.class));
        MapScreenFragment pickup = await(() -> (MapScreenFragment) find(map.getChildFragmentManager(), MapScreenFragment.class));
        ((EventSubjectImpl<TokenItem>) ((ComponentAccess) pickup.componentHolder().get()).requestSubject)
                .onNext(new TokenItem(-2, new ItemType(1, null, null, null, "Moscow", "North 2 line", "5", null, null, null,
                        new GeoPoint(55.7558, 37.6173), "RU"), null));
        pickup.requireView().findViewById(R.id.toLayout).performClick();
        AddressInputFragment input = await(() -> (AddressInputFragment) find(map.getChildFragmentManager(), AddressInputFragment.class));
        input.requireView().findViewById(R.id.selectOnMapButton).performClick();
        AddressOnMapFragment picker = await(() -> (AddressOnMapFragment) find(input.getChildFragmentManager(), AddressOnMapFragment.class));
        View select = picker.requireView().findViewById(R.id.selectButton);
        TextView title = picker.requireView().findViewById(R.id.titleText);
        await(() -> title.getVisibility() == View.VISIBLE && title.getText().toString().contains("North 0 line") ? true : null);

        // The user moves the map 2050 m north: the pin's address follows.
        StandInMapView mapView = await(() -> standInMap(picker.requireView()));
        mapView.map.r1(StandInMapsModule.CAMERA_UPDATES.newLatLng(new LatLng(55.7558 + 2050 / 111_195.0, 37.6173)));
        await(() -> title.getText().toString().contains("North 20 line") ? true : null);
        select.performClick();
        // Select closes the whole address input, not only the picker, and gives the order its
        // destination.
        await(() -> input.isAdded() ? null : true);
        CreateOrderFragment screen = await(() -> (CreateOrderFragment) find(map.getChildFragmentManager(), CreateOrderFragment.class));
        ItemType to = screen.getPresenterProvider().get().viewModel().getState().getTo().get(0);
        assertEquals("North 20 line", to.getStreet());
        // The house "1" and the latitude come from the backend's reverse lookup at the moved
        // camera point.
        assertEquals("1", to.getHouse());
        assertEquals(55.7558 + 2050 / 111_195.0, to.getGeoPoint().latitude, 1e-6);
    }

    /**
     * With no connection the picker names no address: it says so, select does nothing, and back
     * closes only the picker (the address input stays).
     */
    @Test
    public void theMapPickerWithoutNetworkGoesBackToTheInput() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        ClientMapScreen map = await(() -> (ClientMapScreen) find(main.getChildFragmentManager(), ClientMapScreen.class));
        MapScreenFragment pickup = await(() -> (MapScreenFragment) find(map.getChildFragmentManager(), MapScreenFragment.class));
        ((EventSubjectImpl<TokenItem>) ((ComponentAccess) pickup.componentHolder().get()).requestSubject)
                .onNext(new TokenItem(-2, new ItemType(1, null, null, null, "Moscow", "North 2 line", "5", null, null, null,
                        new GeoPoint(55.7558, 37.6173), "RU"), null));
        pickup.requireView().findViewById(R.id.toLayout).performClick();
        AddressInputFragment input = await(() -> (AddressInputFragment) find(map.getChildFragmentManager(), AddressInputFragment.class));
        // A ServerSocket bound to port 0 takes a free port; once closed, connections to that port
        // are refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        // Switched only after the address input is open, so the failure first hits the picker's
        // address lookup.
        System.setProperty(ApiHosts.PROPERTY, "http://localhost:" + closed.getLocalPort() + "/");
        input.requireView().findViewById(R.id.selectOnMapButton).performClick();
        AddressOnMapFragment picker = await(() -> (AddressOnMapFragment) find(input.getChildFragmentManager(), AddressOnMapFragment.class));
        TextView title = picker.requireView().findViewById(R.id.titleText);
        String noNetwork = RuntimeEnvironment.getApplication().getString(R.string.network_unavailable);
        await(() -> title.getVisibility() == View.VISIBLE && title.getText().toString().equals(noNetwork) ? true : null);
        picker.requireView().findViewById(R.id.selectButton).performClick();
        SignedIn.run(10);
        // With no address named, select must leave the picker open.
        assertTrue(picker.isAdded());
        picker.requireView().findViewById(R.id.backButton).performClick();
        await(() -> picker.isAdded() ? null : true);
        // Back closes only the picker: the input stays, and no create-order screen was opened.
        assertTrue(input.isAdded());
        assertNull(find(map.getChildFragmentManager(), CreateOrderFragment.class));
    }

    /**
     * A depth-first search that returns null until the map view is in the tree, which lets await
     * poll on it.
     */
    private static StandInMapView standInMap(View view) {
        if (view instanceof StandInMapView) return (StandInMapView) view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            StandInMapView found = standInMap(group.getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Types the full address into the address input opened under the screen and picks it. */
    private static void pick(Fragment opener, String address) throws InterruptedException {
        AddressInputFragment input = await(() -> (AddressInputFragment) find(opener.getChildFragmentManager(), AddressInputFragment.class));
        RecyclerView list = input.requireView().findViewById(R.id.addressesList);
        ((EditText) input.requireView().findViewById(R.id.addressInput)).setText(address);
        await(() -> rowTexts(list).contains(address + ", Moscow") ? true : null);
        rowWithText(list, address + ", Moscow").performClick();
        // The pick counts as done only once the input has been removed, so the next step sees the
        // updated order.
        await(() -> input.isAdded() ? null : true);
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Only fragments with a view count, so callers can call requireView on the result.
            if (type.isInstance(fragment) && fragment.getView() != null) return fragment;
            // Descends only into added fragments, because getChildFragmentManager throws
            // IllegalStateException on a fragment that is not attached to a host.
            Fragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static RecyclerView layOut(RecyclerView list) {
        // A tall fixed size, so every row these tests read is laid out at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        return list;
    }

    private static List<String> rowTexts(RecyclerView list) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only TextView rows count; rows of any other view type are skipped, so the list can
            // be empty while other rows are shown.
            if (row instanceof TextView) texts.add(((TextView) row).getText().toString());
        }
        return texts;
    }

    private static View rowWithText(RecyclerView list, String text) {
        // Does no layout itself; it relies on an earlier rowTexts call having laid out the rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && ((TextView) row).getText().toString().equals(text)) return row;
        }
        // Fails the test with the missing text instead of returning null, which would fail later
        // with a NullPointerException.
        throw new AssertionError("no row " + text);
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // The suppliers return null for "keep waiting", so the value returned is the first
        // non-null one.
        return SignedIn.awaitValue(value);
    }
}
