/*
 * Runs one fragment transaction per click that swaps a new ProfileEmailFragment into the container
 * holding the settings fragment's view.
 */
package unnamed;

import androidx.fragment.app.Fragment;


/** The email row of the settings screen opens the email screen (ProfileEmailFragment) over it. */
public final class EmailClickHandler extends Lambda implements Function1<Object, UnitValue> {
    public final ProfileView view;

    public EmailClickHandler(ProfileView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object click) {
        Fragment screen = (Fragment) view;
        // The back-stack entry lets Back return to settings; requireView throws if the fragment's
        // view is gone.
        screen.getParentFragmentManager().beginTransaction()
                .replace(((android.view.View) screen.requireView().getParent()).getId(),
                        new ProfileEmailFragment())
                .addToBackStack(null)
                .commit();
        return UnitValue.INSTANCE;
    }
}
