package unnamed;

/**
 * The delivery form's view as DeliveryFormViewModel binds it: its text fields' streams, whether it
 * can submit, and its clicks.
 */
public interface Titled<State> extends StateView<State> {
    SubscribableSource<? extends String> getTitle();

    SubscribableSource<? extends String> titleSource();

    SubscribableSource<? extends String> observeTitle();

    SubscribableSource<? extends String> titleUpdates();

    SubscribableSource<UnitValue> searchResults();

    SubscribableSource<Boolean> canSubmitChanges();

    SubscribableSource<UnitValue> closeClicks();

    SubscribableSource<UnitValue> infoClicks();

    SubscribableSource<UnitValue> fromAddressClicks();

    SubscribableSource<UnitValue> toAddressClicks();
}
