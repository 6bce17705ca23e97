/*
 * Drives the order-history row delegate without a list: a ViewHolderFactory joins a TripState-only
 * filter, a view factory for view_order_history and a binder whose tap callback records order ids
 * in picked. trip turns "street house" strings into a route whose first and last points are the
 * ends and the rest the stops; bind creates a holder on a throwaway FrameLayout and binds it, and
 * the tests read its text views and click it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vtaxi.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

/**
 * A past order's row in the order history lists (the support hub's ride picker): the
 * row delegate takes only TripStates, shows date, price, route ends and its stops, and a tap hands
 * on the order's id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderHistoryRowTest {
    /**
     * Each order id the binder hands on from a tap, in tap order.
     */
    private final List<Object> picked = new ArrayList<>();

    private final ViewHolderFactory delegate = new ViewHolderFactory(TripStateTypeFilter.INSTANCE,
            new OrderHistoryViewFactory(R.layout.view_order_history),
            new OrderHistoryBinder(new Function1<Object, UnitValue>() {
                @Override
                public Object invoke(Object orderId) {
                    picked.add(orderId);
                    return UnitValue.INSTANCE;
                }
            }));

    private RecyclerView.ViewHolder bind(TripState trip) {
        // The address formatter reads the entrance word through the app's context.
        ru.syrelio.core.app.TaxiApplication.appContext = RuntimeEnvironment.getApplication();
        RecyclerView.ViewHolder holder = delegate.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        // An empty payload list asks for a full bind rather than a partial update.
        delegate.onBindViewHolder(trip, holder, Collections.emptyList());
        return holder;
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return String.valueOf(((TextView) holder.itemView.findViewById(id)).getText());
    }

    private static TripState trip(int id, String... addresses) {
        List<ItemType> points = new ArrayList<>();
        for (String address : addresses) {
            // Each address must be a street and a house split by one space: "Lenina 1" gives
            // street Lenina and house 1, a string without a space makes streetAndHouse[1] throw
            // ArrayIndexOutOfBoundsException, and words past the second are dropped.
            String[] streetAndHouse = address.split(" ");
            points.add(new ItemType(0, null, null, null, null, streetAndHouse[0], streetAndHouse[1], null, null, null, null, null));
        }
        // Zones come from the app's provider, as AppInitProvider sets it up (before any zone is read).
        com.jakewharton.threetenabp.AndroidThreeTen.init(RuntimeEnvironment.getApplication());
        // The fixed UTC time is what the dateText assertion expects back, and 1250f with
        // PriceInfo's "RUB" is expected to show as "12.5 RUB", a hundredth of the stored amount.
        return new TripState(id, ZonedDateTime.of(2026, 3, 8, 14, 5, 0, 0, ZoneId.of("UTC")), 1250f,
                new TripState.PriceInfo(true, "RUB"), null, new Route2(points, new Factor(0)));
    }

    @Test
    public void rowShowsTheOrderAndATapPicksIt() {
        assertTrue(delegate.isForViewType(trip(1, "Lenina 1", "Mira 2")));
        // The filter admits only TripState, so the loading row is not handled by this delegate.
        assertFalse(delegate.isForViewType(LoadingItem.INSTANCE));

        RecyclerView.ViewHolder holder = bind(trip(42, "Lenina 1", "Mira 2"));
        assertEquals("8 March, 14:05", text(holder, R.id.dateText));
        assertEquals("12.5 RUB", text(holder, R.id.priceText));
        assertTrue(text(holder, R.id.fromText).startsWith("Lenina 1"));
        assertTrue(text(holder, R.id.toText).startsWith("Mira 2"));
        // With only two points there are no stops between the ends, so the stops row is hidden.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.intermediateLayout).getVisibility());

        holder.itemView.performClick();
        // The tap hands on the bound trip's id, 42, as the only picked value.
        assertEquals(Collections.singletonList(42), picked);
    }

    @Test
    public void stopsBetweenTheEndsShowOneByAddressMoreAsACount() {
        RecyclerView.ViewHolder one = bind(trip(7, "Lenina 1", "Pushkina 3", "Mira 2"));
        assertEquals(View.VISIBLE, one.itemView.findViewById(R.id.intermediateLayout).getVisibility());
        assertTrue(text(one, R.id.intermediateText).startsWith("Pushkina 3"));

        // Three stops between the ends are not listed by address; the row shows the plural count
        // string for 3, and the last point still goes to toText.
        RecyclerView.ViewHolder three = bind(trip(8, "Lenina 1", "A 1", "B 2", "C 3", "Mira 2"));
        assertEquals(RuntimeEnvironment.getApplication().getResources()
                .getQuantityString(R.plurals.stops_collapsed_pattern, 3, 3), text(three, R.id.intermediateText));
        assertTrue(text(three, R.id.toText).startsWith("Mira 2"));
    }
}
