package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
 * From the start: the drawer's promo code row opens the promo code screen (DrawerScreens);
 * the user's own code is refused, a friend's code is activated at the backend stand-in
 * (promo/activate v2) and its bonuses are shown and stored; "more bonuses" opens the share screen,
 * which shares the user's own code.
 */
@RunWith(RobolectricTestRunner.class)
public class PromocodeTest {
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
    public void aFriendsCodeIsActivatedTheOwnIsRefusedAndTheOwnCodeIsShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        MainFragment main = SignedIn.mainScreen(controller);
        AppComponent component = SignedIn.component();
        String ownCode = codeOf(component);
        String friendCode = friendsCode(component, "+7 900 555-66-77");

        // The drawer's promo code row (shown where the project offers promo codes) opens its screen.
        DrawerScreens.open(main.getRouter(), DrawerItemType.PROMOCODE, null);
        SignedIn.await(() -> SignedIn.top(main) instanceof PromocodeFragment);
        PromocodeFragment screen = (PromocodeFragment) SignedIn.top(main);
        SignedIn.run(2);
        View view = screen.requireView();
        EditText input = view.findViewById(R.id.promocodeInput);
        TextInputLayout layout = view.findViewById(R.id.promocodeLayout);

        // The own code: the backend refuses it, the screen says why.
        input.setText(ownCode);
        SignedIn.await(() -> view.findViewById(R.id.activateButton).isEnabled());
        view.findViewById(R.id.activateButton).performClick();
        SignedIn.await(() -> layout.getError() != null);
        assertEquals(app.getString(R.string.promocode_his), layout.getError().toString());

        // A friend's code: the bonuses come, the screen says so and the stored profile has them.
        input.setText(friendCode);
        SignedIn.await(() -> layout.getError() == null);
        Dialog before = ShadowDialog.getLatestDialog();
        view.findViewById(R.id.activateButton).performClick();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.promocode_client_bonus_received,
                app.getResources().getQuantityString(R.plurals.promocode_bonuses_count_pattern, 10000, 10000)),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        SignedIn.await(() -> component.profileStore().requireProfile().bonusesCount == 10000);

        // More bonuses: the share screen shows the user's code and shares it.
        view.findViewById(R.id.moreBonusesButton).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof PromocodeShareFragment);
        PromocodeShareFragment share = (PromocodeShareFragment) SignedIn.top(main);
        String shownCode = component.profileStore().requireProfile().myPromocode;
        MaterialButton shareButton = share.requireView().findViewById(R.id.shareButton);
        SignedIn.await(() -> shownCode.equals(shareButton.getText().toString()));
        shareButton.performClick();
        Intent sent = SignedIn.awaitValue(shadowOf(controller.get())::getNextStartedActivity);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(shownCode));
    }

    @Test
    public void aDriversActivatedCodeCreditsTheBalance() throws Exception {
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, true);
        MainFragment main = SignedIn.mainScreen(controller);
        AppComponent component = SignedIn.component();
        String friendCode = friendsCode(component, "+7 900 555-66-78");
        int balance = component.profileStore().requireProfile().driverProfile.balance;

        DrawerScreens.open(main.getRouter(), DrawerItemType.PROMOCODE, null);
        SignedIn.await(() -> SignedIn.top(main) instanceof PromocodeFragment);
        View view = SignedIn.top(main).requireView();
        SignedIn.run(2);
        ((EditText) view.findViewById(R.id.promocodeInput)).setText(friendCode);
        SignedIn.await(() -> view.findViewById(R.id.activateButton).isEnabled());
        view.findViewById(R.id.activateButton).performClick();
        // The driver's balance, not the bonuses, gets the amount, in the app and at the backend.
        SignedIn.await(() -> component.profileStore().requireProfile().driverProfile.balance == balance + 10000);
        assertEquals(0, component.profileStore().requireProfile().bonusesCount);
        JsonObject profile = JsonParser.parseString(SignedIn.call(new ProfileFetchRequest(component.profileStore())).body.string())
                .getAsJsonObject();
        assertEquals(balance + 10000, (profile.has("data") ? profile.getAsJsonObject("data") : profile).get("balance").getAsInt());
    }

    /** The signed-in user's own promo code, as the backend's profile gives it. */
    private static String codeOf(AppComponent component) throws Exception {
        JsonObject profile = JsonParser.parseString(SignedIn.call(new ProfileFetchRequest(component.profileStore())).body.string())
                .getAsJsonObject();
        if (profile.has("data")) {
            profile = profile.getAsJsonObject("data");
        }
        return profile.get("promo_code").getAsString();
    }

    /** Another user signs in at the stand-in (on another device): that user's code. */
    private String friendsCode(AppComponent component, String phone) throws Exception {
        String own = component.authStorage().getAccessToken();
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        SignedIn.call(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, phone));
        TokenResult friend = JsonBodyParser.parseWrappedBody(component.gson(),
                SignedIn.call(new ConfirmRequestBuilder(session, phone, backend.lastCode(phone.replaceAll("\\D", "")))),
                new RefreshTokenRequest());
        component.authStorage().setAccessToken(friend.getAccessToken());
        try {
            return codeOf(component);
        } finally {
            component.authStorage().setAccessToken(own);
        }
    }
}
