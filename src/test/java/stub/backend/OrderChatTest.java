package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vtaxi.app.R;
import java.util.ArrayList;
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
import unnamed.AppComponent;
import unnamed.AuthSession;
import unnamed.Booking;
import unnamed.ChatFragment;
import unnamed.ClientOrderFragment;
import unnamed.ConfirmRequestBuilder;
import unnamed.ContactChannel;
import unnamed.JsonBodyParser;
import unnamed.MainFragment;
import unnamed.OkHttpCallFactory;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.RefreshTokenRequest;
import unnamed.TaxiUtils;
import unnamed.TokenResult;

/**
 * From the app's start: a signed-in client whose order a driver took opens the order's chat
 * from the active order's chat button; the chat shows the driver, sends the client's message
 * (order/client/message) and shows it under its day and the driver's answer from the order's messages; the
 * driver's message, once shown, is read.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderChatTest {
    private static final MediaType JSON = MediaType.parse("application/json");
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
    public void theClientAndTheDriverWriteInTheOrdersChat() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        AppComponent component = SignedIn.component();
        // Version 3 of order/create with a two-point route; the reply's id and project_id name the
        // order in everything below.
        JsonObject order = post(component.authStorage().getAccessToken(), "order/create", 3,
                "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],"
                        + "\"payment_type\":1}");
        int orderId = order.get("id").getAsInt();
        int projectId = order.get("project_id").getAsInt();
        // The driver books first; the client's booking is set only afterwards, to this project and
        // order.
        String driver = driverTakes(component, orderId);
        component.bookingRepository().setBooking(new Booking(projectId, orderId));

        // Waits until the order screen is present and its chat button is visible.
        SignedIn.await(() -> find(main.getChildFragmentManager(), ClientOrderFragment.class) != null
                && find(main.getChildFragmentManager(), ClientOrderFragment.class).requireView()
                .findViewById(R.id.chatButton).getVisibility() == View.VISIBLE);
        find(main.getChildFragmentManager(), ClientOrderFragment.class).requireView()
                .findViewById(R.id.chatButton).performClick();
        SignedIn.await(() -> find(main.getChildFragmentManager(), ChatFragment.class) != null
                && find(main.getChildFragmentManager(), ChatFragment.class).getView() != null);
        ChatFragment chat = find(main.getChildFragmentManager(), ChatFragment.class);
        View view = chat.requireView();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        RecyclerView list = view.findViewById(R.id.messagesList);
        // The driver's name and phone (the call button) come from the accepted order; no messages yet.
        SignedIn.await(() -> String.valueOf(toolbar.getTitle()).contains("Ivan"));
        assertTrue(toolbar.getMenu().findItem(R.id.callButton).isVisible());
        // The list shows the stub string only while the chat has no messages.
        SignedIn.await(() -> texts(list).contains(chat.getString(R.string.chat_stub_messages_empty)));

        View send = view.findViewById(R.id.sendMessageButton);
        // Send is disabled while the input is empty and becomes enabled once text is entered.
        assertTrue(!send.isEnabled());
        ((EditText) view.findViewById(R.id.messageInput)).setText("  I am at the entrance ");
        SignedIn.await(send::isEnabled);
        send.performClick();
        // Sent trimmed; the input is emptied and the message comes back from the order's messages.
        SignedIn.await(() -> texts(list).contains("I am at the entrance"));
        // Above it, its day (chat_date_format, "d MMMM").
        String today = org.threeten.bp.LocalDate.now().getDayOfMonth() + " ";
        assertTrue(texts(list).toString(), texts(list).stream().anyMatch(text -> text.startsWith(today)));
        assertEquals("", ((EditText) view.findViewById(R.id.messageInput)).getText().toString());

        // The answer is posted with the driver's token; the id in the reply names the message
        // document in Firestore.
        JsonObject answer = post(driver, "order/driver/message", 3,
                "{\"order_id\":" + orderId + ",\"message\":\"Coming in two minutes\"}");
        SignedIn.await(() -> texts(list).contains("Coming in two minutes"));
        // The Firestore path is Projects/{project}/orders/{order}/messages/{message}; the wait
        // ends once that document's read field is true.
        String path = "Projects/" + projectId + "/orders/" + orderId + "/messages/" + answer.get("id").getAsInt();
        SignedIn.await(() -> Boolean.TRUE.equals(document(path).get("read")));
    }

    /** A driver signs in, has a car at the stand-in and books the order. */
    private String driverTakes(AppComponent component, int orderId) throws Exception {
        String phone = "+7 900 111-22-33";
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        SignedIn.call(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, phone));
        TokenResult tokens = JsonBodyParser.parseWrappedBody(component.gson(),
                SignedIn.call(new ConfirmRequestBuilder(session, phone, backend.lastCode(phone.replaceAll("\\D", "")))),
                new RefreshTokenRequest());
        TaxiBackend.User user = backend.findOrCreate("79001112233");
        user.mode = "driver";
        user.name = "Ivan";
        java.util.Map<String, Object> car = new java.util.LinkedHashMap<>();
        car.put("vehicle_type_id", 1);
        car.put("brand", "Lada");
        car.put("model", "Vesta");
        car.put("color_rgb", "#FFFFFF");
        car.put("color_short", "white");
        car.put("gos_number", "a123bc");
        user.car = car;
        // Version 2 of the driver's booking call; the driver's access token is returned so the
        // answer can be posted later.
        post(tokens.getAccessToken(), "order/driver/booking/create", 2, "{\"order_id\":" + orderId + "}");
        return tokens.getAccessToken();
    }

    private static DocumentSnapshot document(String path) {
        // The stand-in answers from its store at once: the task is finished.
        return FirebaseFirestore.getInstance().document(path).get().getResult();
    }

    /**
     * Sends a JSON POST with a bearer token through the app's OkHttp client to the API URL built
     * for the feature and version, failing the test on any non-success status with the body as the
     * message. An array reply is reduced to its first element, and a data object inside it is
     * unwrapped; for example [{"data":{"id":5}}] yields {"id":5}.
     */
    private static JsonObject post(String token, String feature, int version, String json) throws Exception {
        OkHttpClient client = ((OkHttpCallFactory) SignedIn.component().httpClient()).client;
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl(feature, version).toString())
                .header("Authorization", "Bearer " + token).post(RequestBody.create(json, JSON)).build();
        // try-with-resources closes the response once the body has been read.
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            com.google.gson.JsonElement value = JsonParser.parseString(body);
            if (value.isJsonArray()) value = value.getAsJsonArray().get(0);
            JsonObject object = value.getAsJsonObject();
            return object.has("data") && object.get("data").isJsonObject() ? object.getAsJsonObject("data") : object;
        }
    }

    /** The texts the list shows, laid out as on a phone screen. */
    private static List<String> texts(RecyclerView list) {
        // An exact 480 by 800 layout attaches the rows before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    /**
     * Depth-first walk over the list's rows that adds the text of every TextView, including
     * subclasses such as buttons.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Depth-first search that returns the first fragment of the type and looks into child
     * fragments only of fragments that are added; returns null when none is found.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            if (fragment.isAdded()) {
                T nested = find(fragment.getChildFragmentManager(), type);
                if (nested != null) return nested;
            }
        }
        return null;
    }
}
