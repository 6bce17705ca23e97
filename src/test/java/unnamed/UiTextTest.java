/*
 * Checks that UiText.CompositeText resolves its parts in order against the app's resources: the
 * app_name string followed by "!".
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import com.vtaxi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** UiText resolves against the app's own resources, as the screens show it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UiTextTest {

    @Test
    public void compositeJoinsResourceAndPlainText() {
        Context context = RuntimeEnvironment.getApplication();
        // The expected text is built from the same context, so the test holds whatever app_name
        // is.
        UiText text = new UiText.CompositeText(new UiText.ResourceText(R.string.app_name), new UiText.PlainText("!"));
        assertEquals(context.getString(R.string.app_name) + "!", text.resolve(context).toString());
    }
}
