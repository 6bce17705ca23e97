package unnamed;

/**
 * A presenter or view model that a view binds to: render subscribes the view to its states and
 * returns the handle that unbinds it. bindView is the name the binders use.
 */
public interface StateHost<State, View> {
    Startable render(View view);

    default Startable bindView(View view) {
        return render(view);
    }
}
