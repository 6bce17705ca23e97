package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vtaxi.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static unnamed.DriverActionsDialog.DriverAction.CALL_TO_OPERATOR;
import static unnamed.DriverActionsDialog.DriverAction.CANCEL_ORDER;
import static unnamed.DriverActionsDialog.DriverAction.PAID_STOP;

/**
 * Job 27 (active order menu): the driver's actions sheet shows one tile per offered action, in
 * order and sharing the row, and a tap reports that action while the sheet stays for the order
 * screen to close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DriverActionsDialogTest {

    @Test
    public void eachActionIsATileThatReportsItself() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<DriverActionsDialog.DriverAction> tapped = new ArrayList<>();
        DriverActionsDialog dialog = new DriverActionsDialog(new ContextThemeWrapper(activity, R.style.AppTheme),
                Arrays.asList(CALL_TO_OPERATOR, PAID_STOP, CANCEL_ORDER), action -> {
                    tapped.add(action);
                    return Unit.INSTANCE;
                });
        dialog.show();

        LinearLayout tiles = dialog.findViewById(R.id.actionsList);
        assertEquals(3, tiles.getChildCount());
        TextView title = tiles.getChildAt(1).findViewById(R.id.actionText);
        assertEquals(activity.getString(R.string.driver_action_paid_stop), title.getText().toString());
        assertTrue(((ViewGroup.MarginLayoutParams) tiles.getChildAt(0).getLayoutParams()).getMarginEnd() > 0);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) tiles.getChildAt(2).getLayoutParams()).getMarginEnd());

        tiles.getChildAt(1).performClick();
        assertEquals(Collections.singletonList(PAID_STOP), tapped);
        assertTrue(dialog.isShowing());
    }
}
