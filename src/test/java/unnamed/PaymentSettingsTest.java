package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import launcher.SignedIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import ru.syrelio.screens.launch.LaunchActivity;
import stub.backend.TaxiBackend;
import unnamed.DrawerItem.DrawerItemType;

/**
 * From the start: the drawer's payment methods row opens PaymentSettingsFragment
 * (PaymentSettingsViewModel). The add-card row asks to accept the public offer, then opens the card
 * registration page (acquiring/cards/register v3 at the stand-in, which binds a card); back from
 * the page the cards load again and the card is listed. Edit mode is offered only once a saved card
 * exists; in it a card row asks before the card is deleted (DELETE acquiring/cards/{uid}).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentSettingsTest {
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

    private static PaymentSettingsViewModel.CardBindingState state(PaymentSettingsFragment screen) {
        return screen.getPresenterProvider().get().getSession().getState();
    }

    private static int cardRow(PaymentSettingsFragment screen) {
        java.util.List<PaymentMethodItem> items = state(screen).paymentMethods;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).method instanceof PaymentMethod.CardMethod) return i;
        }
        return -1;
    }

    private static RecyclerView laidOut(PaymentSettingsFragment screen) {
        RecyclerView list = screen.requireView().findViewById(R.id.paymentMethodsList);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        return list;
    }

    /** The dialog's "yes" (the app's dialogs are AppCompat's). */
    private static void accept(Dialog dialog) {
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aCardIsBoundThroughTheOfferAndDeletedInEditMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        MainFragment main = SignedIn.mainScreen(controller);

        PaymentSettingsFragment screen = (PaymentSettingsFragment) SignedIn.openDrawerItem(main, DrawerItemType.PAYMENT_METHOD);
        SignedIn.await(() -> !state(screen).refreshing && !state(screen).paymentMethods.isEmpty());
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        MenuItem edit = toolbar.getMenu().findItem(R.id.changeTypeButton);
        // No saved card yet: no card rows and no edit mode; the add-card row comes last.
        assertEquals(-1, cardRow(screen));
        assertFalse(edit.isVisible());
        RecyclerView list = laidOut(screen);
        int addRow = list.getAdapter().getItemCount() - 1;
        assertEquals(state(screen).paymentMethods.size(), addRow);

        // The add-card row: the public offer first; accepted, the registration page opens.
        list.findViewHolderForAdapterPosition(addRow).itemView.performClick();
        Dialog offer = SignedIn.awaitValue(() -> showing(ShadowDialog.getLatestDialog(), null));
        accept(offer);
        Intent page = null;
        for (int i = 0; i < 300 && page == null; i++) {
            SignedIn.run(1);
            page = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no registration page opened", page);
        assertTrue(page.getDataString(), page.getDataString().contains("acquiring/confirm/"));

        // Back from the page the cards load again: the bound card is listed and edit mode offered.
        controller.pause().resume();
        SignedIn.await(() -> cardRow(screen) >= 0);
        SignedIn.await(edit::isVisible);

        // Edit mode marks the saved cards for deletion; a card row asks, "yes" deletes it.
        toolbar.getMenu().performIdentifierAction(R.id.changeTypeButton, 0);
        SignedIn.await(() -> cardRow(screen) >= 0
                && state(screen).paymentMethods.get(cardRow(screen)).selection == PaymentMethodItem.Selection.DELETE);
        SignedIn.run(2);
        laidOut(screen).findViewHolderForAdapterPosition(cardRow(screen)).itemView.performClick();
        Dialog ask = SignedIn.awaitValue(() -> showing(ShadowDialog.getLatestDialog(), offer));
        accept(ask);
        SignedIn.await(() -> cardRow(screen) == -1 && !state(screen).deleting);
        // The stand-in has no card left.
        assertFalse(SignedIn.call(LoadCardsRequest.INSTANCE).body.string().contains("uid"));
        SignedIn.await(() -> !edit.isVisible());
    }

    /** The dialog shown last, once it is up and is not the one given. */
    private static Dialog showing(Dialog dialog, Dialog not) {
        return dialog != null && dialog != not && dialog.isShowing() ? dialog : null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aCardGoneAtTheBackendStaysListedAndTheErrorIsShown() throws Exception {
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        MainFragment main = SignedIn.mainScreen(controller);
        // A card bound earlier, then deleted elsewhere behind the app's back.
        com.google.gson.JsonObject bound = com.google.gson.JsonParser.parseString(
                SignedIn.call(RegisterCardRequest.INSTANCE).body.string()).getAsJsonObject();
        String uid = (bound.has("data") ? bound.getAsJsonObject("data") : bound).get("uid").getAsString();

        PaymentSettingsFragment screen = (PaymentSettingsFragment) SignedIn.openDrawerItem(main, DrawerItemType.PAYMENT_METHOD);
        SignedIn.await(() -> cardRow(screen) >= 0 && !state(screen).refreshing);
        assertTrue(SignedIn.call(new DeleteCardRequest(uid)).isSuccessful());

        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.changeTypeButton, 0);
        SignedIn.await(() -> state(screen).paymentMethods.get(cardRow(screen)).selection == PaymentMethodItem.Selection.DELETE);
        SignedIn.run(2);
        laidOut(screen).findViewHolderForAdapterPosition(cardRow(screen)).itemView.performClick();
        accept(SignedIn.awaitValue(() -> showing(ShadowDialog.getLatestDialog(), null)));

        // The backend answers 404: the loader ends, the card stays and the generic error shows.
        String error = screen.getString(R.string.something_went_wrong_try_later);
        View root = controller.get().getWindow().getDecorView();
        SignedIn.await(() -> shows(root, error));
        assertFalse(state(screen).deleting);
        assertTrue(cardRow(screen) >= 0);
    }

    @Test
    public void theBackArrowLeavesAfterTheScreenIsStoppedAndStartedAgain() throws Exception {
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        MainFragment main = SignedIn.mainScreen(controller);
        PaymentSettingsFragment screen = (PaymentSettingsFragment) SignedIn.openDrawerItem(main, DrawerItemType.PAYMENT_METHOD);
        SignedIn.await(() -> !state(screen).refreshing);

        // Stopped and started again before the main thread idles: the back arrow is bound anew.
        controller.pause().stop().start().resume();
        SignedIn.run(2);
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        SignedIn.await(() -> SignedIn.top(main) != screen);
    }
}
