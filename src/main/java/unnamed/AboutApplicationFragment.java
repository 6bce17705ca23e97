/*
 * Fills an about screen with a subtitle built from a fixed version string and a release date, a
 * fixed branch label, and three click handlers. The release date is formatted in a locale chosen
 * from the user's language setting. The click handlers share one AboutClickHandler class and are
 * told apart by kind 0, 1 and 2. Views are fetched through findViewCached, which keeps them in a
 * map that onDestroyView empties.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.vtaxi.app.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import ru.syrelio.ui.kit.RowView;
import ru.syrelio.view.insets.WindowInsets;

public final class AboutApplicationFragment extends BaseFragment {

    /**
     * Maps a view id to the View found under rootView, and is created on the first lookup.
     */
    public HashMap viewCache;

    public AboutApplicationFragment() {
        layoutId = R.layout.screen_about_application;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        WindowInsets.instance.subscribe(getViewLifecycleOwner(), new InsetsPaddingListener(view));

        String dateFormat = getString(R.string.about_application_version_date_format);

        TextView versionText = (TextView) findViewCached(R.id.versionText);
        Object[] args = new Object[2];
        args[0] = "4.3.15";
        LocalDate releaseDate = AppBuildInfo.RELEASE_DATE;
        // Without an AppComponent no locale can be chosen, so the lookup fails at once with an
        // IllegalStateException that names the class.
        Object component = DependencyLocator.findDependency(this, AppComponent.class, false);
        if (component == null) {
            String message = StringHelpers.concat("Dependency for class: ", AppComponent.class, " not found");
            throw new IllegalStateException(message.toString());
        }
        Locale locale;
        // The position of the language enum selects the locale: 0 gives DEFAULT, 1 gives ALTERNATE
        // and 2 gives ADDITIONAL, and any other position throws NoWhenBranchMatchedException.
        switch (((AppComponent) component).settings().getLanguage2().ordinal()) {
            case 0:
                locale = AppLocales.DEFAULT;
                break;
            case 1:
                locale = AppLocales.ALTERNATE;
                break;
            case 2:
                locale = AppLocales.ADDITIONAL;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The pattern comes from a string resource, and month or day names follow the chosen
        // locale.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(dateFormat, locale);
        Objects.requireNonNull(releaseDate);
        Intrinsics.checkNotNullExpressionValue(formatter, "formatter");
        args[1] = formatter.format(releaseDate);
        versionText.setText(getString(R.string.about_application_subtitle, args));

        ((TextView) findViewCached(R.id.branchText)).setText("carbery");

        ((RowView) findViewCached(R.id.publicOfferButton)).setOnClickListener(new AboutClickHandler(0, this));

        ((RowView) findViewCached(R.id.privacyPolicyButton)).setOnClickListener(new AboutClickHandler(1, this));

        ((Toolbar) findViewCached(R.id.toolbar)).setNavigationOnClickListener(new AboutClickHandler(2, this));
    }
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            View root = this.rootView;
            // With no rootView the method returns null and stores nothing, so a later call
            // searches again.
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            // A null result is stored as well, but the get above cannot tell it apart from a
            // missing entry, so that id is searched again the next time.
            viewCache.put(i, view);
        }
        return view;
    }
    @Override
    public void onDestroyView() {
        // Clearing the map drops the destroyed view's children, so a recreated view is searched
        // afresh.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final int DEFAULT_INDEX = 0;
}
