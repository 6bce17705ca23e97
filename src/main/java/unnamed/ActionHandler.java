/*
 * Turns one emission of a view click stream into a single screen action on an OrdersPresenter,
 * picked by kind. Most kinds put a fragment on the presenter's navigator; kind 1 only raises the
 * auto-time checker's retry count. OrdersPresenter creates one instance per view stream and
 * subscribes it, so each emission runs one branch and returns Unit.
 */
package unnamed;
import kotlin.Unit;

/**
 * Each kind is paired with the ViewSelector of the same kind. 0 opens add funds, 1 bumps the
 * time-check retry count, 2 opens registration, 3 opens support, 4 opens booked orders, and 5
 * opens account settings (ProfileFragment, where the Sberbank phone is set).
 */
public final class ActionHandler extends LambdaBase implements Function1<Unit, Unit> {
    public final int kind;
    /**
     * Typed as Object, but every branch casts it to OrdersPresenter, so any other value fails with
     * ClassCastException when the handler runs.
     */
    public final Object presenter;

    @Override
    public final Object invoke(Object o) {
        Unit a1 = Unit.INSTANCE;
        int i = kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                // Any kind outside 0 to 5 throws NullPointerException here,
                                // because throwing null does.
                                throw null;
                            }
                            Unit d1 = (Unit) o;
                            ((OrdersPresenter) presenter).navigator.enqueue(new ProfileFragment());
                            return a1;
                        }
                        Unit d1 = (Unit) o;
                        ((OrdersPresenter)presenter).navigator.enqueue(new BookedOrdersFragment());
                        return a1;
                    }
                    Unit d1 = (Unit) o;
                    ((OrdersPresenter)presenter).navigator.enqueue(new SupportFragment());
                    return a1;
                }
                Unit d1 = (Unit) o;
                Project project = OrdersPresenter.stateOf((OrdersPresenter) presenter).project;
                // Registration opens only once the screen state holds a project; while the project
                // is null, the click does nothing.
                if (project != null) {
                    ((OrdersPresenter)presenter).navigator.enqueue(RegistrationFragment.newInstance(false, project));
                }
                return a1;
            }
            Unit d1 = (Unit) o;
            AutoTimeChecker checker = ((OrdersPresenter) presenter).autoTimeChecker;
            // The presenter's time check offers the dialog only while this count is below 3, so
            // each skip brings that limit closer.
            checker.setRetryCount(checker.getRetryCount() + 1);
            return a1;
        }
        Unit d1 = (Unit) o;
        ((OrdersPresenter)presenter).navigator.enqueue(new ScreenWaysAddingFunds());
        return a1;
    }

    public ActionHandler(int i, Object o) {
        super(1);
        kind = i;
        presenter = o;
    }
}
