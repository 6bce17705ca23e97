package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import ru.syrelio.ui.kit.RowView;
import launcher.SignedIn;
import org.robolectric.android.controller.ActivityController;
import ru.syrelio.screens.launch.LaunchActivity;
import unnamed.AboutApplicationFragment;
import unnamed.AppComponent;
import unnamed.ClientMapScreen;
import unnamed.DrawerItem;
import unnamed.MainFragment;
import ru.syrelio.ui.kit.PinCodeView;
import unnamed.ApiHosts;
import unnamed.ChangePhoneInfoFragment;
import unnamed.Country2;
import unnamed.Language;
import unnamed.LanguageFragment;
import unnamed.PhoneInputFragment;
import unnamed.ProfileFragment;
import unnamed.SignCodeInputFragment;
import unnamed.SplashFragment;
import unnamed.Theme;
import unnamed.ThemeFragment;

/**
 * The settings hub's theme and language rows and the drawer's about screen from
 * the app's start (launcher.SignedIn, a client), against the backend stand-in: the drawer opens the
 * settings, whose rows open their screens through the main screen's router (NavigationAction, SettingsRowAction). The
 * theme and language rows list their choices with the current one ticked; back returns to the hub
 * untouched, a new pick is stored and the splash opens again. The about
 * screen shows the version with its date, opens the public offer in a browser and goes back to the
 * map. The phone row and the Sberbank row (shown where the project takes
 * Sberbank Online) link a new number with the code the stand-in sent (phone_change/get_code|confirm,
 * profile/sberbank_online/phone[/confirm]); the Sberbank input's delete item unlinks it again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsScreenTest {
    private static final String PHONE = "79000000000";
    private TaxiBackend backend;
    private TaxiBackend.User user;
    private AppComponent component;
    private FragmentActivity activity;
    private MainFragment main;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        activity = controller.get();
        main = SignedIn.mainScreen(controller);
        component = SignedIn.component();
        user = backend.findOrCreate(PHONE);
        // The country the sign-in left (of those the splash loaded): the phone screens format by it.
        for (Country2 country : component.localConfigStore().countries) {
            if ("RU".equals(country.code)) component.settings().setCountry(country);
        }
        assertNotNull(component.settings().countryState.getValue());
        assertTrue(SignedIn.openDrawerItem(main, DrawerItem.DrawerItemType.SETTINGS) instanceof ProfileFragment);
        await(() -> top().getView() != null);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private Fragment top() {
        main.getChildFragmentManager().executePendingTransactions();
        return SignedIn.top(main);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        SignedIn.await(condition);
    }

    private static void click(Fragment screen, int id) {
        screen.requireView().findViewById(id).performClick();
    }

    private static String digits(CharSequence phone) {
        return String.valueOf(phone).replaceAll("\\D", "");
    }

    /** The toolbar's back (navigation) button. */
    private static void back(Fragment screen) {
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    /** The row of a list whose title is the text. */
    private static RowView row(Fragment screen, int list, String title) {
        RecyclerView rows = screen.requireView().findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            RowView row = (RowView) rows.getChildAt(i);
            if (title.equals(String.valueOf(row.getTitle()))) return row;
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void theThemeRowStoresANewPickAndOpensTheSplashAgain() throws Exception {
        click(top(), R.id.themeButton);
        await(() -> top() instanceof ThemeFragment && top().getView() != null
                && ((RecyclerView) top().requireView().findViewById(R.id.themeList)).getChildCount() == 4);
        Fragment themes = top();
        assertTrue(row(themes, R.id.themeList, activity.getString(R.string.system_theme)).getRightIconVisible());
        // The app's automatic theme (the settings row names it) is offered beside them.
        assertTrue(!row(themes, R.id.themeList, activity.getString(R.string.auto_theme)).getRightIconVisible());
        row(themes, R.id.themeList, activity.getString(R.string.dark_theme)).performClick();
        await(() -> top() instanceof SplashFragment);
        assertEquals(Theme.DARK.ordinal(), component.settings().prefs.getInt("THEME", -1));
        assertEquals(Theme.DARK, component.settings().getTheme());
        // Dark shows dark: at once, and where the app starts again with the stored pick.
        assertEquals(0xFF121212, activity.getColor(R.color.ui_kit_background));
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
        FragmentActivity again = org.robolectric.Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(android.content.res.Configuration.UI_MODE_NIGHT_YES,
                again.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK);
        assertEquals(0xFF121212, ((android.graphics.drawable.ColorDrawable) again.getWindow().getDecorView().getBackground()).getColor());
    }

    @Test
    public void theLanguageRowGoesBackUntouchedOrStoresANewPickAndOpensTheSplashAgain() throws Exception {
        Language current = component.settings().getLanguage2();
        Language other = current == Language.RUSSIAN ? Language.ENGLISH_UK : Language.RUSSIAN;
        String otherTitle = activity.getString(other == Language.RUSSIAN
                ? R.string.language_russian_translated : R.string.language_english_translated);
        click(top(), R.id.languageButton);
        await(() -> top() instanceof LanguageFragment && top().getView() != null
                && ((RecyclerView) top().requireView().findViewById(R.id.languageList)).getChildCount() == 3);
        assertTrue(!row(top(), R.id.languageList, otherTitle).getRightIconVisible());
        back(top());
        await(() -> top() instanceof ProfileFragment && top().getView() != null);
        assertEquals(current, component.settings().getLanguage2());

        click(top(), R.id.languageButton);
        await(() -> top() instanceof LanguageFragment && top().getView() != null
                && ((RecyclerView) top().requireView().findViewById(R.id.languageList)).getChildCount() == 3);
        row(top(), R.id.languageList, otherTitle).performClick();
        await(() -> top() instanceof SplashFragment);
        assertEquals(other.ordinal(), component.settings().prefs.getInt("LANGUAGE", -1));
        assertEquals(other, component.settings().getLanguage2());
    }

    /**
     * A language picked on the language screen gives the app's texts in it once the
     * splash has run again (the map home, the drawer, the hub); English gives them back. Each
     * language checked is one line: its row's title and the two texts it shows.
     */
    @Test
    public void aPickedLanguageShowsTheMapTheDrawerAndTheHubInIt() throws Exception {
        showsAfterThePick(R.string.language_russian_translated, "Куда едем?", "Настройки");
        showsAfterThePick(R.string.language_bengali_translated, "কোথায় যাবেন?", "সেটিংস");
        showsAfterThePick(R.string.language_english_translated, "Where to?", "Settings");
    }

    /** Picks the language's row from the hub, then reads the new main screen, its drawer and the hub it opens. */
    private void showsAfterThePick(int language, String whereTo, String settings) throws Exception {
        click(top(), R.id.languageButton);
        await(() -> top() instanceof LanguageFragment && top().getView() != null
                && ((RecyclerView) top().requireView().findViewById(R.id.languageList)).getChildCount() == 3);
        row(top(), R.id.languageList, activity.getString(language)).performClick();
        MainFragment before = main;
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.navigationContainer) instanceof MainFragment
                && (main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navigationContainer)) != before
                && top() instanceof ClientMapScreen && SignedIn.texts(main.requireView()).contains(whereTo));
        java.util.List<String> drawer = new java.util.ArrayList<>();
        for (TextView row : SignedIn.drawerRows(main)) drawer.add(row.getText().toString());
        assertTrue(drawer.toString(), drawer.contains(settings));
        assertTrue(SignedIn.openDrawerItem(main, DrawerItem.DrawerItemType.SETTINGS) instanceof ProfileFragment);
        await(() -> top().getView() != null);
        assertEquals(settings, String.valueOf(((Toolbar) top().requireView().findViewById(R.id.toolbar)).getTitle()));
    }

    @Test
    public void theAboutScreenShowsTheVersionAndOpensTheOfferAndGoesBack() throws Exception {
        main.onBackPressed();
        await(() -> top() instanceof ClientMapScreen);
        assertTrue(SignedIn.openDrawerItem(main, DrawerItem.DrawerItemType.ABOUT_APPLICATION) instanceof AboutApplicationFragment);
        await(() -> top().getView() != null);
        Fragment about = top();
        String version = ((TextView) about.requireView().findViewById(R.id.versionText)).getText().toString();
        assertTrue(version, version.contains("4.3.15") && version.contains("2026"));
        click(about, R.id.publicOfferButton);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.link_public_offer)), browser.getData());

        back(about);
        await(() -> top() instanceof ClientMapScreen);
    }

    /**
     * The code that the stand-in sent, typed into the code screen once it shows; a wrong one
     * before it is refused as a wrong code.
     */
    private void enterTheCode() throws InterruptedException {
        await(() -> top() instanceof SignCodeInputFragment && top().isResumed() && backend.account.emailCode(PHONE) != null);
        SignedIn.run(6);
        SignCodeInputFragment screen = (SignCodeInputFragment) top();
        String code = backend.account.emailCode(PHONE);
        screen.getPinCodeInput().onNext("0000".equals(code) ? "1111" : "0000");
        PinCodeView pin = screen.requireView().findViewById(R.id.pinCodeView);
        await(() -> pin.getError() != null && pin.getError().length() > 0);
        assertEquals(activity.getString(R.string.sign_code_input_incorrect), pin.getError().toString());
        screen.getPinCodeInput().onNext(code);
    }

    @Test
    public void thePhoneRowChangesThePhoneWithTheCodeTheBackendSent() throws Exception {
        click(top(), R.id.contactPhoneButton);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> top() instanceof ChangePhoneInfoFragment && top().getView() != null);
        Fragment info = top();
        assertEquals(activity.getString(R.string.change_number_info_client),
                ((TextView) info.requireView().findViewById(R.id.changeNumberText)).getText().toString());

        click(info, R.id.changePhoneButton);
        await(() -> top() instanceof PhoneInputFragment && top().getView() != null);
        Fragment input = top();
        ((EditText) input.requireView().findViewById(R.id.phoneInput)).setText("9007778899");
        await(() -> input.requireView().findViewById(R.id.continueButton).isEnabled());
        click(input, R.id.continueButton);
        enterTheCode();

        // Confirmed: the stand-in moved the account to the new phone, the stored profile follows
        // and the code screen's two steps back return to the settings, which show it.
        await(() -> top() instanceof ProfileFragment && "79007778899".equals(user.phone));
        await(() -> "79007778899".equals(digits(
                ((RowView) top().requireView().findViewById(R.id.contactPhoneButton)).getValue())));
        assertEquals("79007778899", digits(component.profileStore().requireProfile().phone));
    }

    /** The stand-in map view under the view. */
    private static standin.maps.StandInMapView standInMap(View view) {
        if (view instanceof standin.maps.StandInMapView) return (standin.maps.StandInMapView) view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            standin.maps.StandInMapView found = standInMap(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theSberbankRowShowsWhereTheProjectTakesItAndLinksAPhoneWithTheCodeTheBackendSent() throws Exception {
        // Moscow's project takes no Sberbank Online: no row. The client moves the map to Minsk,
        // whose project takes it, and the settings show the row.
        assertEquals(View.GONE, top().requireView().findViewById(R.id.sberButton).getVisibility());
        main.onBackPressed();
        await(() -> top() instanceof ClientMapScreen && standInMap(top().requireView()) != null);
        standInMap(top().requireView()).map.r1(standin.maps.StandInMapsModule.CAMERA_UPDATES.newLatLng(
                new com.google.android.gms.maps.model.LatLng(53.9045, 27.5615)));
        await(() -> component.settings().getProject() != null && component.settings().getProject().id == 2);
        assertTrue(SignedIn.openDrawerItem(main, DrawerItem.DrawerItemType.SETTINGS) instanceof ProfileFragment);
        await(() -> top().getView() != null && top().requireView().findViewById(R.id.sberButton).getVisibility() == View.VISIBLE);

        // None linked yet: the Sberbank phone input offers the account's phone.
        // Minsk is in Belarus: the number typed takes its prefix.
        click(top(), R.id.sberButton);
        await(() -> top() instanceof PhoneInputFragment && top().getView() != null);
        Fragment input = top();
        await(() -> digits(((EditText) input.requireView().findViewById(R.id.phoneInput)).getText()).endsWith("9000000000"));
        ((EditText) input.requireView().findViewById(R.id.phoneInput)).setText("9001112200");
        await(() -> input.requireView().findViewById(R.id.continueButton).isEnabled());
        click(input, R.id.continueButton);
        enterTheCode();
        await(() -> top() instanceof ProfileFragment && "3759001112200".equals(user.sberPhone));
        assertEquals(PHONE, user.phone);

        // The input's delete item, confirmed, unlinks the Sberbank phone at the stand-in (DELETE
        // profile/sberbank_online/phone) and closes the input.
        click(top(), R.id.sberButton);
        await(() -> top() instanceof PhoneInputFragment && top().getView() != null);
        Toolbar toolbar = top().requireView().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.deleteButton).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.deleteButton, 0);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> top() instanceof ProfileFragment && user.sberPhone == null);
    }
}
