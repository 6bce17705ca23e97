/*
 * Checks topping up the balance with a bound card, and deleting and adding cards, against a
 * TaxiBackend started fresh for each test; the app finds it through the ApiHosts system property.
 * The helpers split into two groups: bindCard and cardsAtBackend call the backend directly through
 * SignedIn.call to set up and inspect its state, while the others drive the screens. Navigation,
 * network replies and dialogs all arrive asynchronously, so every check that depends on them is
 * polled through SignedIn.await rather than read once.
 */
package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.vtaxi.app.R;

import launcher.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AddingFundsFragment;
import unnamed.ApiHosts;
import unnamed.DeleteCardRequest;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.LoadCardsRequest;
import unnamed.MainFragment;
import unnamed.RegisterCardRequest;
import unnamed.ScreenWaysAddingFunds;

/**
 * From the start: a driver opens the drawer's top-up row, picks the card way and on the card
 * screen replenishes the balance from a bound card, deletes it, and asks for a new card's page
 * (after the public offer); a replenish the backend refuses shows its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class AddingFundsTest {
    private TaxiBackend backend;
    private MainFragment main;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        // Set before SignedIn.start builds the signed-in app, so its requests go to this backend;
        // tearDown clears it so a later test cannot inherit the URL of a stopped server.
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        main = SignedIn.mainScreen(SignedIn.start(backend, true));
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    /** Binds a card at the stand-in; its uid. */
    private static String bindCard() throws Exception {
        // Gson's get returns null for a missing key, so a reply without "uid" fails here with a
        // NullPointerException rather than returning null.
        return JsonParser.parseString(SignedIn.call(RegisterCardRequest.INSTANCE).body.string())
                .getAsJsonObject().get("uid").getAsString();
    }

    private static JsonArray cardsAtBackend() throws Exception {
        // The tests read element 0 of this array, so they rely on it holding the only card bound
        // at that moment.
        return JsonParser.parseString(SignedIn.call(LoadCardsRequest.INSTANCE).body.string()).getAsJsonArray();
    }

    /** The drawer's top-up row, then the card way. */
    private Fragment openCardScreen() throws Exception {
        Fragment ways = SignedIn.openDrawerItem(main, DrawerItemType.ADDING_FUNDS);
        // Fails at once if the drawer row opens some other screen, rather than timing out later in
        // the await.
        assertTrue(ways instanceof ScreenWaysAddingFunds);
        View cardButton = ways.requireView().findViewById(R.id.cardButton);
        SignedIn.await(() -> cardButton.getVisibility() == View.VISIBLE);
        cardButton.performClick();
        // Waits for the view as well as the fragment, because requireView throws
        // IllegalStateException while a fragment has no view.
        SignedIn.await(() -> SignedIn.top(main) instanceof AddingFundsFragment && SignedIn.top(main).getView() != null);
        return SignedIn.top(main);
    }

    private static RecyclerView cards(Fragment screen) {
        RecyclerView list = screen.requireView().findViewById(R.id.cardList);
        // A RecyclerView creates no child rows until it is measured and laid out, so getChildAt
        // would return null; re-laying out on every call picks up adapter changes between polls.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 600);
        return list;
    }

    private static String cardTitle(Fragment screen, int index) {
        View card = cards(screen).getChildAt(index);
        // Returns null while the row is not laid out yet, which lets awaits poll on it without
        // throwing.
        return card == null ? null : ((TextView) card.findViewById(R.id.cardTitle)).getText().toString();
    }

    private static AlertDialog dialogWith(String text) throws InterruptedException {
        // Matching on text, not on any showing dialog, matters because an earlier dialog, such as
        // the balance message, may still be the latest one.
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean shows(View view, String text) {
        // A substring match, searched depth first; "Your balance is 300" would also match a text
        // reading "Your balance is 3000".
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void addFunds(Fragment screen, String amount) throws InterruptedException {
        ((EditText) screen.requireView().findViewById(R.id.amountInput)).setText(amount);
        View button = screen.requireView().findViewById(R.id.addingFundsButton);
        // The amount is typed first; the click is made only once the screen has enabled the button
        // for it.
        SignedIn.await(button::isEnabled);
        button.performClick();
    }

    @Test
    public void aBoundCardTopsUpTheBalanceIsDeletedAndANewCardOpensItsPage() throws Exception {
        String uid = bindCard();
        String mask = cardsAtBackend().get(0).getAsJsonObject().get("card_mask").getAsString();
        Fragment screen = openCardScreen();
        // The bound card first, then the slot that adds one.
        SignedIn.await(() -> cards(screen).getAdapter().getItemCount() == 2 && cardTitle(screen, 1) != null);
        // Only the last four mask characters are shown after four dots: a mask "411111******1234"
        // must read "•••• 1234".
        assertEquals("•••• " + mask.substring(mask.length() - 4), cardTitle(screen, 0));
        assertEquals(screen.getString(R.string.adding_funds_add_card), cardTitle(screen, 1));
        // The counter under them: the snapped card's dot is lit, the add-card slot's plus is not.
        RecyclerView counter = screen.requireView().findViewById(R.id.counter);
        // The dot counter is a separate RecyclerView and also needs its own measure and layout
        // before its rows exist.
        counter.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        counter.layout(0, 0, 600, 100);
        View cardMark = counter.getChildAt(0);
        View addMark = counter.getChildAt(1);
        assertEquals(View.GONE, cardMark.findViewById(R.id.addCardCounter).getVisibility());
        assertTrue(cardMark.findViewById(R.id.cardCounter).isEnabled());
        assertEquals(View.GONE, addMark.findViewById(R.id.cardCounter).getVisibility());
        assertEquals("+", ((TextView) addMark.findViewById(R.id.addCardCounter)).getText().toString());
        assertTrue(!addMark.findViewById(R.id.addCardCounter).isEnabled());

        addFunds(screen, "300");
        dialogWith("Your balance is 300");

        // The toolbar's delete item asks first; yes deletes the card at the backend.
        assertTrue(((Toolbar) screen.requireView().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.deleteCardButton, 0));
        // The confirmation is found by the card's last four digits; its positive button is the one
        // that deletes.
        dialogWith(mask.substring(mask.length() - 4)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the add-card slot is left, the backend holds no card, and with no card to charge
        // the top-up button stays disabled.
        SignedIn.await(() -> cards(screen).getAdapter().getItemCount() == 1);
        assertEquals(0, cardsAtBackend().size());
        assertTrue(!screen.requireView().findViewById(R.id.addingFundsButton).isEnabled());

        // The add-card slot: the public offer, then the acquiring's page for the new card.
        cards(screen).getChildAt(0).performClick();
        dialogWith(screen.getString(R.string.adding_funds_public_offer)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] page = new Intent[1];
        SignedIn.await(() -> {
            // Drains every started activity on each poll and keeps the last ACTION_VIEW one; the
            // one-element array lets the lambda store it, since captured locals must be
            // effectively final.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) page[0] = next;
            }
            return page[0] != null;
        });
        // The old card was deleted, so element 0 is the card just registered, and its uid ends the
        // expected confirm URL.
        String newCard = cardsAtBackend().get(0).getAsJsonObject().get("uid").getAsString();
        assertEquals(backend.baseUrl() + "acquiring/confirm/" + newCard, page[0].getDataString());
        assertTrue(!newCard.equals(uid));
    }

    @Test
    public void aReplenishTheBackendRefusesShowsItsReason() throws Exception {
        String uid = bindCard();
        Fragment screen = openCardScreen();
        SignedIn.await(() -> cards(screen).getAdapter().getItemCount() == 2);
        // The card goes at the backend behind the screen's back: the replenish is refused (404).
        SignedIn.call(new DeleteCardRequest(uid)).body.string();
        addFunds(screen, "100");
        // The refusal must show the backend's reason, which names the deleted card's uid.
        SignedIn.await(() -> shows(screen.requireActivity().getWindow().getDecorView(), "No card " + uid));
    }
}
