package unnamed;

/** The shifts page's component: its view model, kept while the page lives. */
public interface BoosterShiftsPresenter {
    BoosterShiftsViewModel getViewModel();
}
