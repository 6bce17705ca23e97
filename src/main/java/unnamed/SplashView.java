package unnamed;

/**
 * The splash screen as its feature sees it: it renders the feature's state and gives the end of
 * the logo animation, the Play services state, and the clicks of the dialogs' "later" (dismiss)
 * and "retry" buttons.
 */
public interface SplashView extends StateView<SplashFeature.State> {
    SubscribableSource<UnitValue> getAnimationEndEvents();

    SubscribableSource<ServicesAvailability> getStateFlow();

    SubscribableSource<UnitValue> getDismissEvents();

    SubscribableSource<UnitValue> getRetryEvents();
}
