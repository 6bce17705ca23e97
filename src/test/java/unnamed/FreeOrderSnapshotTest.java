/*
 * Writes order documents into Firestore under Projects/7/orders, listens to a state-range query on
 * them, and feeds the captured snapshots through DocumentChangeMerger to check the id-to-order map
 * it builds. Writes and the listener's callbacks are run by idling the main looper before results
 * are read. The first snapshot is merged into an empty map, and each later one into the previous
 * result, which must stay as it was.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The free-order feed folds each snapshot of Projects/{p}/orders (states 101-102) into its
 * id-to-order map (DocumentChangeMerger): shown orders are put, hidden ones are not, orders that
 * leave the query are dropped, changed ones replaced.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FreeOrderSnapshotTest {
    /**
     * Instance from the test application; its local persistence is cleared after each test.
     */
    private final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * Snapshots in delivery order: index 0 is the initial result, and the rest follow the later
     * writes.
     */
    private final List<QuerySnapshot> snapshots = new ArrayList<>();

    @After
    public void clear() {
        firestore.clearPersistence();
    }

    /**
     * Route point whose project_id matches the project in the document path.
     */
    private static Map<String, Object> point(String street, String lat) {
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("project_id", 7);
        point.put("street", street);
        point.put("lat", lat);
        point.put("lon", "37.62");
        return point;
    }

    /**
     * One price value fills all three price fields, and the create timing is 1000 plus the id, so
     * the orders differ in age.
     */
    private static Map<String, Object> orderDocument(int id, int state, int price, boolean showInFree) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", id);
        order.put("project_id", 7);
        order.put("route", Arrays.asList(point("Lenina", "55.75"), point("Mira", "55.76")));
        order.put("distance", 1000);
        order.put("price_first", price);
        order.put("price_average", price);
        order.put("price_current", price);
        order.put("attributes", Collections.emptyList());
        order.put("payment", Collections.singletonMap("type", 1));
        order.put("timings", Collections.singletonMap("create", 1000L + id));
        Map<String, Object> client = new LinkedHashMap<>();
        client.put("id", 50 + id);
        client.put("phone", "79001234567");
        client.put("mark", 4.5);
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("state", state);
        doc.put("show_in_free", showInFree);
        doc.put("is_marked", false);
        doc.put("show_client_push_up_price_dialog", false);
        doc.put("order", order);
        doc.put("client", client);
        return doc;
    }

    private void write(int id, int state, int price, boolean showInFree) {
        // Idling the main looper lets the write's callbacks and any listener events run before the
        // next step.
        firestore.document("Projects/7/orders/" + id).set(orderDocument(id, state, price, showInFree));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void snapshotsFoldIntoTheFeedMap() {
        Project project = new Project(7, Project.ProjectStatus.FULL_ACTIVE, null, null, null, "Town", "RU", "P", "RUB",
                10f, 10f, 10f, null, false, false, null, null);
        // The project's id, 7, matches the collection path the documents are written under.
        DocumentChangeMerger merger = new DocumentChangeMerger(new AppComponentImpl(RuntimeEnvironment.getApplication()).bookingRepository(), project);

        write(1, 101, 300, true);
        write(2, 102, 400, true);
        write(3, 101, 500, false);
        // The inclusive range from 101 to 102 admits all three orders; the merger, not the query,
        // keeps order 3 out.
        Query query = firestore.collection("Projects/7/orders").whereGreaterThanOrEqualTo("state", 101)
                .whereLessThanOrEqualTo("state", 102);
        query.addSnapshotListener((snapshot, error) -> snapshots.add(snapshot));
        shadowOf(Looper.getMainLooper()).idle();

        // Merging into an empty map builds the first feed.
        Map<Integer, SearchOrderState> first = (Map<Integer, SearchOrderState>) merger.invoke(new LinkedHashMap<>(), snapshots.get(0));
        // Order 3 is neither shown in the free feed nor a preorder: hidden, so not put.
        assertEquals(Arrays.asList(1, 2), new ArrayList<>(first.keySet()));
        // The assertTrue(false) line is reached only if the merged map accepts a put.
        try {
            first.put(9, first.get(1));
            assertTrue("the merged map is sealed", false);
        } catch (UnsupportedOperationException expected) {
        }

        // Order 1 is taken (leaves the query), order 2's price changes.
        write(1, 201, 300, true);
        // State 201 falls outside the range from 101 to 102, so order 1 leaves the query on the
        // next snapshot.
        write(2, 102, 450, true);
        Map<Integer, SearchOrderState> later = first;
        // Each write may arrive as its own snapshot, so every snapshot after the first is folded
        // in order, each onto the previous result.
        for (QuerySnapshot snapshot : snapshots.subList(1, snapshots.size())) {
            later = (Map<Integer, SearchOrderState>) merger.invoke(later, snapshot);
        }
        assertFalse(later.containsKey(1));
        assertEquals(Collections.singleton(2), later.keySet());
        // Order 2's entry is replaced by its new version, priced at 450.
        assertEquals(450, later.get(2).payment.currentPrice);
        // The first map still holds both orders: merging returns a new map rather than changing
        // its input.
        assertEquals(2, first.size());
    }
}
