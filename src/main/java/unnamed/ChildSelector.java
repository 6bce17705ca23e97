/*
 * Maps a ScreenView to one of its three click streams, chosen by the index fixed at construction.
 * The three shared instances cover indices 0, 1 and 2, and OrderFlowStore pairs each with the
 * ClickNavigator of the same index.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Picks one of the view's click streams (a binding of OrderFlowStore.addBinding, hence the app's Function1); indices 0–2 must match ClickNavigator's.
 */
public final class ChildSelector extends Lambda<SubscribableSource<? extends Unit>> implements Function1<ScreenView, SubscribableSource<? extends Unit>> {
    public static final ChildSelector selectEntrance = new ChildSelector(0);
    public static final ChildSelector selectAddressEdit = new ChildSelector(1);
    public static final ChildSelector selectAddress = new ChildSelector(2);
    public final int index;

    public ChildSelector(int i) {
        super(1);
        this.index = i;
    }

    @Override
    public Object invoke(Object view) {
        ScreenView p1 = (ScreenView) view;
        // Any index outside 0–2 reaches throw null, which raises a NullPointerException.
        switch (this.index) {
            case 0:
                return p1.entranceClicks();
            case 1:
                return p1.addressEditClicks();
            case 2:
                return p1.addressClicks();
            default:
                throw null;
        }
    }
}
