/*
 * Builds small DistancedFreeOrder values and sorts them with hand-built chains of
 * SortKeyComparator ending in an OrderComparator, then checks the resulting id order. In each
 * chain the outer key decides first, and the inner comparator breaks its ties. The integer
 * arguments are used as they stand, one per key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.threeten.bp.Instant;

/**
 * The driver's free-order feed sorts by the driver's choice (OrderSortType), with the
 * comparators OrdersPresenter.comparatorFor chains for each choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FreeOrderSortTest {

    /**
     * Only id, distance, price, recommended price, creation time and bidding vary; the price fills
     * both of the first two payment amounts, and the creation time sets both instants.
     */
    private static DistancedFreeOrder order(int id, int distance, int price, int recommended, long createdAt, boolean bidding) {
        Payment payment = new Payment(PaymentMethod.CashMethod.INSTANCE, price, price, recommended, null, null, null);
        SearchOrderState state = new SearchOrderState(id, null, null, Instant.ofEpochSecond(createdAt), Instant.ofEpochSecond(createdAt),
                null, payment, Collections.<Attribute>emptySet(), null, false, bidding, true, false, SearchOrderState.Visibility.CURRENT, false);
        return new DistancedFreeOrder(state, new Factor(distance), false);
    }

    /**
     * Sorts a mutable copy with Collections.sort, which is stable, and returns the ids in sorted
     * order so each test compares plain lists.
     */
    private static List<Integer> sortedIds(Comparator<DistancedFreeOrder> comparator, DistancedFreeOrder... orders) {
        List<DistancedFreeOrder> list = new ArrayList<>(Arrays.asList(orders));
        Collections.sort(list, comparator);
        List<Integer> ids = new ArrayList<>();
        for (DistancedFreeOrder o : list) {
            ids.add(o.order.id);
        }
        return ids;
    }

    @Test
    public void nearestAndPriceAscendingSortByDistanceOrPriceThenNewest() {
        // nearOld and nearNew share a distance of 1000, while far and nearNew share a price of
        // 200. By distance, the two 1000 m orders come first, the newer one (created at 200)
        // leading, giving 3, 2, 1. By price, the price-200 tie goes to the nearer order 3 over
        // order 1, then order 2 at 300 follows, giving 3, 1, 2.
        DistancedFreeOrder far = order(1, 3000, 200, 0, 100, false);
        DistancedFreeOrder nearOld = order(2, 1000, 300, 0, 100, false);
        DistancedFreeOrder nearNew = order(3, 1000, 200, 0, 200, false);
        // NEAREST: distance ascending, equal distances newest first.
        assertEquals(Arrays.asList(3, 2, 1),
                sortedIds(new SortKeyComparator<>(3, new OrderComparator<>(0)), far, nearOld, nearNew));
        // PRICE_ASC: price ascending, equal prices nearest first.
        assertEquals(Arrays.asList(3, 1, 2),
                sortedIds(new SortKeyComparator<>(8, new SortKeyComparator<>(2, new OrderComparator<>(1))), far, nearOld, nearNew));
    }

    @Test
    public void overpriceAndBiddingPutTheirOrdersFirst() {
        // under is below its recommended price (400 < 500), overCheap matches it (500) and bids,
        // and overDear is above it (700 > 600). The overprice chain gives 3 (700), 2 (500), then
        // 1. The bidding chain puts 2 first, then 1 at 500 m ahead of 3 at 800 m.
        DistancedFreeOrder under = order(1, 500, 400, 500, 100, false);
        DistancedFreeOrder overCheap = order(2, 900, 500, 500, 100, true);
        DistancedFreeOrder overDear = order(3, 800, 700, 600, 100, false);
        // OVERPRICE: orders at or above the recommended price first, then the dearest first.
        assertEquals(Arrays.asList(3, 2, 1),
                sortedIds(new SortKeyComparator<>(5, new SortKeyComparator<>(4, new OrderComparator<>(2))), under, overCheap, overDear));
        // WITH_BIDDING: bidding orders first, then the nearest.
        assertEquals(Arrays.asList(2, 1, 3),
                sortedIds(new SortKeyComparator<>(6, new SortKeyComparator<>(0, new OrderComparator<>(3))), under, overCheap, overDear));
    }
}
