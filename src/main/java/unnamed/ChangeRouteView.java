package unnamed;

import kotlin.Unit;

/**
 * The route change screen (ChangeRouteFragment) as RouteEditViewModel binds it; RouteEditView is
 * its other name. Its component is released with it (OrderActions: the presenter holder).
 */
public interface ChangeRouteView extends StateView<RouteEditViewModel.State>, OrderActions {
    /** The change button: sends the shown route (ChangeRouteRequest). */
    Observable<Unit> changeClicks();

    /** A row dragged over another: the two positions. */
    Observable<MovedPosition> moveEvents();

    Observable<Unit> addAddressClicks();

    /** The drag ended (the list's drop). */
    Observable<Unit> deleteClicks();

    /** The error dialog's cancel for the failed request. */
    Observable<ListAction> cancelClicks();

    Observable<Integer> dragStartEvents();

    Observable<Unit> navigationClicks();

    /** A row's delete button: the address to take off the route. */
    Observable<ItemType> addressClicks();

    /** The error dialog's repeat for the failed request. */
    Observable<ListAction> repeatClicks();

    void errorDialog(ListAction action, Throwable error);

    PresenterHolder<RouteEditComponent> presenterHolder();

    @Override
    default PresenterHolder<?> getPresenterProvider() {
        return presenterHolder();
    }
}
