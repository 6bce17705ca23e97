package unnamed;

/**
 * The statistics screen as its view model binds it: the toolbar's menu taps (which open the
 * period dialog through refresh), its back taps, the periods the driver picks, and the states it
 * renders. The view model and the screen name the same streams differently; the view model's
 * names lead to the screen's.
 */
public interface StatisticsView extends StateView<StatisticsViewModel.State>, Refreshable {
    /** The toolbar menu's taps (the period item). */
    SubscribableSource<UnitValue> navigationClicks();

    /** The toolbar's back taps. */
    SubscribableSource<UnitValue> toolbarClicks();

    /** Each period picked from the dialog, a preset or a custom range. */
    SubscribableSource<ServiceProvider> periodEvents();

    void renderState(StatisticsViewModel.State state);

    void showPeriodDialog();

    @Override
    default void render(StatisticsViewModel.State state) {
        renderState(state);
    }

    @Override
    default void refresh() {
        showPeriodDialog();
    }

    default SubscribableSource<UnitValue> viewEvents() {
        return navigationClicks();
    }

    default SubscribableSource<UnitValue> navigationEvents() {
        return toolbarClicks();
    }

    default SubscribableSource<ServiceProvider> periodChanges() {
        return periodEvents();
    }
}
