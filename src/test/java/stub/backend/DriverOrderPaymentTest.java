package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapePath;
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

import ru.syrelio.ui.kit.payment.PaymentView;
import unnamed.ApiHosts;
import unnamed.MainFragment;
import unnamed.OkHttpCallFactory;
import unnamed.OrderDetailsFragment;
import unnamed.TaxiUtils;

/**
 * From the start: a client's cash order, tapped in the driver's feed, shows its
 * payment block on the details screen as paymentLabelAndItems breaks it down:
 * the trip's price, then the part paid in cash, in bold, on a card with rounded corners.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverOrderPaymentTest {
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
    public void aCashOrdersDetailsShowTheTripPriceAndTheCashPart() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, true));
        // A second user, found or created by phone, gets its own tokens; its access_token becomes
        // the bearer for post, so the order belongs to a client rather than to the signed-in
        // driver.
        String client = backend.issueTokens(backend.findOrCreate("+7 900 222-33-44")).get("access_token").getAsString();
        int orderId = post(client, "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],\"payment_type\":1}");
        Fragment feed = SignedIn.top(main);
        // The feed loads asynchronously, so await keeps polling until row finds the order.
        SignedIn.await(() -> row(feed) != null);
        row(feed).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof OrderDetailsFragment);
        PaymentView payment = SignedIn.top(main).requireView().findViewById(R.id.paymentView);
        // Four children must exist before reading: the checks below read children 2 and 3 as the
        // total line and the cash line.
        SignedIn.await(() -> payment.getChildCount() == 4);

        assertEquals(main.getString(R.string.client_payment_method_cash),
                ((TextView) payment.findViewById(R.id.paymentTypeText)).getText().toString());
        assertEquals(main.getString(R.string.payment_driver_total_price), text(payment, 2, R.id.titleText));
        assertEquals(main.getString(R.string.payment_driver_cash_title), text(payment, 3, R.id.titleText));
        // Moscow counts in whole roubles (no need_div): the stand-in's price, in its currency.
        String price = TaxiUtils.formatNumber(backend.orders.orders.get(orderId).price) + " \u20bd";
        assertEquals(price, text(payment, 3, R.id.priceText));
        // The two lines match, so the whole trip price is shown as paid in cash.
        assertEquals(text(payment, 2, R.id.priceText), text(payment, 3, R.id.priceText));
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) ((ViewGroup) payment.getChildAt(3)).findViewById(R.id.priceText)).getTypeface());
        // The block's card: its 12dp corner, drawn by the app's rounded treatment, is a
        // quarter arc from (0, r) to (r, 0).
        ShapeAppearanceModel card = ((MaterialShapeDrawable) payment.getBackground()).getShapeAppearanceModel();
        // The bounds are only an argument to getCornerSize; the check below expects an absolute
        // 12dp, for example 12.0 at density 1.0.
        float radius = card.getTopLeftCornerSize().getCornerSize(new RectF(0, 0, 720, 400));
        assertEquals(12 * main.getResources().getDisplayMetrics().density, radius, 0.01f);
        ShapePath corner = new ShapePath();
        // With a 90 degree angle and interpolation 1 the full corner is drawn, so the path starts
        // at y = r and ends at (r, 0).
        card.getTopLeftCorner().getCornerPath(corner, 90f, 1f, radius);
        assertEquals(radius, corner.startY, 0.01f);
        assertEquals(radius, corner.endX, 0.01f);
        assertEquals(0f, corner.endY, 0.01f);
    }

    private static String text(PaymentView payment, int line, int id) {
        return ((TextView) payment.getChildAt(line).findViewById(id)).getText().toString();
    }

    /** The feed's first page's one order row, laid out. */
    private static View row(Fragment feed) {
        ViewPager2 pager = feed.requireView().findViewById(R.id.viewPager);
        // The pager and its list are measured and laid out by hand at 720x2400; without a layout
        // pass, findViewByPosition(0) finds no page and the list has no children.
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 2400);
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(0);
        RecyclerView list = page == null ? null : page.findViewById(R.id.freeOrdersList);
        if (list == null) return null;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        // The method returns null unless exactly one row carrying priceText is laid out, so the
        // await in the test waits for that single order.
        return list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.priceText) != null ? list.getChildAt(0) : null;
    }

    private static int post(String token, String json) throws Exception {
        // Reusing the app's own client sends the order with the same HTTP setup the app uses.
        OkHttpClient http = ((OkHttpCallFactory) SignedIn.component().httpClient()).client;
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl("order/create", 3).toString())
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        try (Response response = http.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            return com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("id").getAsInt();
        }
    }
}
