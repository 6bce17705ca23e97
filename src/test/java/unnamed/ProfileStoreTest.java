package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The profile store as the app component creates it reads the stored profile back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileStoreTest {

    @Test
    public void storedProfileIsLoadedAndABrokenOneLeavesNoProfile() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = new AppComponentImpl(app).preferences;
        // No PHONE: the load fails, is only logged, and no profile is published.
        preferences.edit().putInt("USER_ID", 5).putString("CLIENT_PROMOCODE", "ABC").putInt("MODE", 2).commit();
        assertNull(new AppComponentImpl(app).profileStore().currentProfile());

        preferences.edit().putString("PHONE", "+7 900 000-00-00").putInt("PROJECT_ID", 9).commit();
        UserProfile profile = new AppComponentImpl(app).profileStore().requireProfile();
        assertEquals(5, profile.id);
        assertEquals("+7 900 000-00-00", profile.phone);
        // Mode 2 is the driver role; an unknown project id leaves the project empty.
        assertEquals(UserProfile.UserRole.DRIVER, profile.mode);
        assertNull(profile.settings.project);
        assertEquals("79000000000", AppConfig.stripNonDigits(new AppComponentImpl(app).profileStore(), profile.phone));
    }
}
