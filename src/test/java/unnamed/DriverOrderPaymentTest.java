package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.vtaxi.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ru.syrelio.ui.kit.payment.PaymentView;

/**
 * Job 27: the active order's payment block (PaymentView) shows the method and the trip's price
 * with its paid waiting, in major units for a project that counts in minor ones; a new state
 * replaces the lines and no payment hides the block.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DriverOrderPaymentTest {
    @Test
    public void thePaymentBlockShowsTheMethodAndTheTripPrice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Kit_Carbery);
        PaymentView view = new PaymentView(activity, Robolectric.buildAttributeSet().build());
        Project project = new Project(1, Project.ProjectStatus.FULL_ACTIVE, null, null, null, null, "RU", "RUB",
                "RUB", 0f, 0f, 0f, null, true, false, null, null);
        Payment waited = new Payment(PaymentMethod.CashMethod.INSTANCE, 15000, 15000, 15000, null, null,
                new PaidWaiting(Duration.ofMinutes(3), 2050));

        view.setState(DriverOrderFeature.paymentState(waited, project));
        view.setState(DriverOrderFeature.paymentState(
                new Payment(PaymentMethod.CashMethod.INSTANCE, 15000, 15050, 15000, null, null, null), project));

        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(activity.getString(R.string.client_payment_method_cash),
                ((TextView) view.findViewById(R.id.paymentTypeText)).getText().toString());
        assertEquals(3, view.getChildCount());
        assertEquals("150.5 RUB", ((TextView) view.getChildAt(2).findViewById(R.id.priceText)).getText().toString());

        view.setState(DriverOrderFeature.paymentState(waited, project));
        assertEquals("170.5 RUB", ((TextView) view.getChildAt(2).findViewById(R.id.priceText)).getText().toString());
        view.setState(null);
        assertEquals(View.GONE, view.getVisibility());
    }
}
