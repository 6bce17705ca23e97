package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import launcher.SignedIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ApiHosts;
import unnamed.DelegatingAdapter;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.MainFragment;
import unnamed.OrderHistoriesFragment;
import unnamed.StubDialogParams;

/**
 * From the start, a client without rides: the drawer's order history shows the empty stub,
 * and its button (RefreshLambda) leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyOrderHistoryTest {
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
    public void theEmptyStubsButtonLeavesTheHistory() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        OrderHistoriesFragment screen = (OrderHistoriesFragment) SignedIn.openDrawerItem(main, DrawerItemType.ORDER_HISTORIES);
        RecyclerView list = screen.requireView().findViewById(R.id.historiesList);
        // Waits on the adapter's differ list rather than on views: there must be exactly one row
        // and it must be the stub, so a loading state or real rows keep the wait going.
        SignedIn.await(() -> {
            java.util.List<?> rows = ((DelegatingAdapter<?>) list.getAdapter()).getDiffer().getCurrentList();
            return rows.size() == 1 && rows.get(0) instanceof StubDialogParams;
        });
        // Running the main looper's pending tasks lets the RecyclerView bind the stub row, so the
        // view holder at position 0 exists below.
        shadowOf(Looper.getMainLooper()).idle();
        TextView button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.primaryButton);
        assertEquals("Order a taxi and your rides will show here", button.getText().toString());

        button.performClick();
        // Passes once the fragment on top of the main screen is no longer this history screen.
        SignedIn.await(() -> SignedIn.top(main) != screen);
    }
}
