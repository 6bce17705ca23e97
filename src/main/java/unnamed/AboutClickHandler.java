/*
 * Dispatches clicks on the about screen by kind. Kinds 0 and 1 pass a link read from a string
 * resource to TaxiUtils.openUri, and kind 2 goes back through the Stateful navigator.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.vtaxi.app.R;

public final class AboutClickHandler implements View.OnClickListener {

    public final int kind;
    /**
     * Every case casts this to AboutApplicationFragment, so any other target fails with
     * ClassCastException on click.
     */
    public final Object target;

    public AboutClickHandler(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:
                TaxiUtils.openUri(((AboutApplicationFragment) target).requireContext(),
                        Uri.parse(((AboutApplicationFragment) target).getString(R.string.link_public_offer)), null, 2);
                return;
            case 1:
                TaxiUtils.openUri(((AboutApplicationFragment) target).requireContext(),
                        Uri.parse(((AboutApplicationFragment) target).getString(R.string.link_privacy_policy)), null, 2);
                return;
            case 2:
                AboutApplicationFragment fragment = (AboutApplicationFragment) target;
                int defaultIndex = AboutApplicationFragment.DEFAULT_INDEX;
                // The navigator comes from a dependency lookup, and if none is found the click
                // throws IllegalStateException.
                Object stateful = DependencyLocator.findDependency(fragment, Stateful.class, false);
                if (stateful == null) {
                    String message = "Dependency for class: " + String.valueOf(Stateful.class) + " not found";
                    throw new IllegalStateException(message.toString());
                }
                ((Stateful) stateful).getNavigator().back();
                return;
        }
        // This is reached only for kinds outside 0 to 2, and throw null raises
        // NullPointerException.
        throw null;
    }
}
