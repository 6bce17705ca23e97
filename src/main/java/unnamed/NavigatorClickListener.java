package unnamed;

import android.view.View;

import kotlin.Unit;

/**
 * A button of the navigator dialog (DriverOrderFragment.showNavigators). Every button closes the
 * dialog; the three app buttons then report the choice on the fragment's navigator streams in
 * button order: 0 Google on routeEvents, 1 2GIS on navigateEvents, 2 Yandex on confirmEvents
 * (the feature turns them into NavigationApp GOOGLE, DOUBLE_GIS and YANDEX); 3 is the close
 * button. The country only decided which buttons are shown.
 */
public final class NavigatorClickListener implements View.OnClickListener {
    public final int button;
    public final DriverOrderFragment fragment;
    public final PushCountryCode country;

    public NavigatorClickListener(int button, DriverOrderFragment fragment, PushCountryCode country) {
        this.button = button;
        this.fragment = fragment;
        this.country = country;
    }

    @Override
    public void onClick(View view) {
        DriverOrderFragment.dismissNavigatorDialog(fragment);
        switch (button) {
            case 0:
                fragment.getRouteEvents().accept(Unit.INSTANCE);
                break;
            case 1:
                fragment.getNavigateEvents().accept(Unit.INSTANCE);
                break;
            case 2:
                fragment.getConfirmEvents().accept(Unit.INSTANCE);
                break;
            default:
                break;
        }
    }
}
