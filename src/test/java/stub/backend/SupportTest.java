package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vtaxi.app.R;

import java.util.ArrayList;
import java.util.List;

import launcher.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiHosts;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.HistoryKind;
import unnamed.HttpRequest;
import unnamed.IssuesFragment;
import unnamed.JsonBodies;
import unnamed.MainFragment;
import unnamed.OrdersHistoryFragment;
import unnamed.SupportChatFragment;
import unnamed.SupportFragment;
import unnamed.TaxiUtils;
import unnamed.UnitValue;
import unnamed.WithdrawFragment;

/**
 * From the start: a driver opens the drawer's support row. A payment trouble's chat
 * takes typed messages into a new issue; the ride picker lists the user's order and a pick opens
 * the chat about it; "my issues" lists the issue and its chat loads the operator's answer (posted at the stand-in); the withdraw
 * form is sent only when filled and becomes the chat's first message.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    private TaxiBackend backend;
    private TaxiBackend.User user;
    private MainFragment main;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        main = SignedIn.mainScreen(SignedIn.start(backend, true));
        // The lookup key is the phone with every non-digit stripped, so it reads the record in
        // that digits-only form.
        user = backend.findOrCreate(SignedIn.PHONE.replaceAll("\\D", ""));
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    /** Clicks a row of the shown screen; the screen it opened, once its view is up. */
    private Fragment open(View row) throws InterruptedException {
        Fragment before = SignedIn.top(main);
        row.performClick();
        // Waiting for the view as well as the new top fragment matters: the transaction can finish
        // before its view exists, and requireView would then throw.
        SignedIn.await(() -> SignedIn.top(main) != before && SignedIn.top(main).getView() != null);
        return SignedIn.top(main);
    }

    private Fragment back() throws InterruptedException {
        Fragment before = SignedIn.top(main);
        // A false return means the main screen did not handle back, and the test fails here
        // instead of waiting forever.
        assertTrue(main.onBackPressed());
        SignedIn.await(() -> SignedIn.top(main) != before && SignedIn.top(main).getView() != null);
        return SignedIn.top(main);
    }

    /** The chat's messages with their time, top first. */
    private static List<String> messages(Fragment chat) {
        RecyclerView list = chat.requireView().findViewById(R.id.messagesList);
        List<String> rows = new ArrayList<>();
        // Only rows currently attached to the RecyclerView are read, so messages scrolled off
        // screen are not returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView message = list.getChildAt(i).findViewById(R.id.messageText);
            TextView time = list.getChildAt(i).findViewById(R.id.timeText);
            // Rows without a messageText view are skipped, and each kept row reads as "text |
            // time".
            if (message != null) rows.add(message.getText() + " | " + time.getText());
        }
        return rows;
    }

    private static boolean sent(Fragment chat, String text) {
        // The text is quoted so its characters match literally, and the time must be two digits, a
        // colon and two digits; for example "By Friday | 14:05" matches "By Friday".
        return messages(chat).stream().anyMatch(row -> row.matches(java.util.regex.Pattern.quote(text) + " \\| \\d\\d:\\d\\d"));
    }

    private static void type(Fragment screen, int id, String text) {
        ((EditText) screen.requireView().findViewById(id)).setText(text);
    }

    /** An order of the user at the stand-in, as the client's order form sends it; its id. */
    private static int order() throws Exception {
        JsonObject body = com.google.gson.JsonParser.parseString("{\"payment_type\":1,\"route\":["
                + "{\"lat\":\"55.7558\",\"lon\":\"37.6173\",\"street\":\"Lenina\",\"house\":\"1\"},"
                + "{\"lat\":\"55.7600\",\"lon\":\"37.6400\",\"street\":\"Mira\",\"house\":\"2\"}]}").getAsJsonObject();
        // The request goes through the app's own HTTP path, so it reaches whichever host
        // ApiHosts.PROPERTY names.
        unnamed.HttpResponse response = SignedIn.call((unnamed.Function1<Object, Object>) b -> {
            HttpRequest.Builder request = (HttpRequest.Builder) b;
            request.url = TaxiUtils.buildApiUrl("order/create", 3);
            request.method("POST", JsonBodies.of(body));
            // The builder callback must return a value; UnitValue.INSTANCE only fills that slot.
            return UnitValue.INSTANCE;
        });
        // The created order's id is read from the "id" field of the JSON reply.
        return com.google.gson.JsonParser.parseString(response.body.string()).getAsJsonObject().get("id").getAsInt();
    }

    @Test
    public void theSupportRowsOpenTheChatsTheRidePickerTheIssuesAndTheWithdrawForm() throws Exception {
        int orderId = order();
        Fragment hub = SignedIn.openDrawerItem(main, DrawerItemType.SUPPORT);
        assertTrue(hub instanceof SupportFragment);
        View withdraw = hub.requireView().findViewById(R.id.withdrawButton);
        SignedIn.await(() -> withdraw.getVisibility() == View.VISIBLE);

        Fragment chat = open(hub.requireView().findViewById(R.id.newPaymentTroubleButton));
        assertTrue(chat instanceof SupportChatFragment);
        View send = chat.requireView().findViewById(R.id.sendMessageButton);
        // Send stays disabled while the input is empty, which is why the test waits for it to
        // enable after typing.
        assertFalse(send.isEnabled());
        type(chat, R.id.messageInput, "The card was charged twice");
        SignedIn.await(send::isEnabled);
        send.performClick();
        SignedIn.await(() -> sent(chat, "The card was charged twice"));
        // A sent message clears the input field.
        assertEquals("", ((EditText) chat.requireView().findViewById(R.id.messageInput)).getText().toString());
        assertEquals(1, user.issues.size());
        JsonObject issue = user.issues.get(0);
        // A payment-trouble chat opens its issue with type 3.
        assertEquals(3, issue.get("type").getAsInt());

        hub = back();
        Fragment picker = open(hub.requireView().findViewById(R.id.newRideTroubleButton));
        assertTrue(picker instanceof OrdersHistoryFragment);
        RecyclerView rides = picker.requireView().findViewById(R.id.ordersList);
        // The row count alone is not enough; the row must also have its fromText view before its
        // text is read.
        SignedIn.await(() -> rides.getChildCount() == 1 && rides.getChildAt(0).findViewById(R.id.fromText) != null);
        assertTrue(((TextView) rides.getChildAt(0).findViewById(R.id.fromText)).getText().toString().startsWith("Lenina 1"));
        assertTrue(((TextView) rides.getChildAt(0).findViewById(R.id.toText)).getText().toString().startsWith("Mira 2"));
        Fragment rideChat = open(rides.getChildAt(0));
        // The ride chat gets the picked order under the "THEME" argument, so it is tied to the
        // order created above.
        assertEquals(new HistoryKind.Order(orderId), rideChat.requireArguments().getSerializable("THEME"));

        // The first back leaves the ride chat for the picker, and the second returns to the hub.
        assertTrue(back() instanceof OrdersHistoryFragment);
        hub = back();
        assertTrue(hub instanceof SupportFragment);
        Fragment form = open(hub.requireView().findViewById(R.id.withdrawButton));
        assertTrue(form instanceof WithdrawFragment);
        View request = form.requireView().findViewById(R.id.withdrawButton);
        assertFalse(request.isEnabled());
        type(form, R.id.numberInput, "+7900111223");
        type(form, R.id.bankInput, "Bank");
        type(form, R.id.amountInput, "1500");
        // The number here has ten digits, enough to enable sending even though the name is still
        // empty.
        assertTrue(request.isEnabled());
        type(form, R.id.numberInput, "+790011122");
        // With nine digits, sending is disabled again.
        assertFalse(request.isEnabled());
        type(form, R.id.numberInput, "+79001112233");
        // The padded name appears as "Anna" in the first message, so the form trims it.
        type(form, R.id.nameInput, " Anna ");
        Fragment withdrawChat = open(request);
        assertTrue(withdrawChat instanceof SupportChatFragment);
        SignedIn.await(() -> sent(withdrawChat, "Phone number: +79001112233\nBank: Bank\nCard holder: Anna\nAmount: 1500 ₽"));
        assertEquals(2, user.issues.size());
        JsonObject withdrawal = user.issues.get(1);
        // A withdrawal opens its issue with type 5, second in the user's list.
        assertEquals(5, withdrawal.get("type").getAsInt());
        View send2 = withdrawChat.requireView().findViewById(R.id.sendMessageButton);
        type(withdrawChat, R.id.messageInput, "By Friday");
        SignedIn.await(send2::isEnabled);
        send2.performClick();
        SignedIn.await(() -> sent(withdrawChat, "By Friday"));

        // An operator answers (the stand-in has no operators: the test posts it).
        String answer = "We will pay it by Friday";
        // The operator's reply is posted into the withdrawal issue by its id.
        backend.account.operatorMessage(user, withdrawal.get("id").getAsInt(), answer);
        while (!(SignedIn.top(main) instanceof SupportFragment)) back();
        hub = SignedIn.top(main);
        Fragment issues = open(hub.requireView().findViewById(R.id.myIssuesButton));
        assertTrue(issues instanceof IssuesFragment);
        RecyclerView list = issues.requireView().findViewById(R.id.issuesList);
        SignedIn.await(() -> list.getChildCount() == 2);
        // Row 0 is expected to be the withdrawal issue, since the next asserts find its messages
        // there.
        Fragment issueChat = open(list.getChildAt(0));
        // Three messages are expected: the form message, "By Friday" and the answer, with the
        // answer in the top row.
        SignedIn.await(() -> messages(issueChat).size() == 3);
        assertTrue(messages(issueChat).get(0), messages(issueChat).get(0).startsWith(answer + " | "));
        assertTrue(sent(issueChat, "By Friday"));
    }
}
