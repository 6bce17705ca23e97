package unnamed;

/**
 * The delivery form's view as DeliveryFormViewModel binds it: its text fields' streams, whether it
 * goes door to door, and its clicks. The first four names are those the app's selectors
 * call (TitleGetter, StringFieldGetter, TitleMapper2, StringFlowSelector).
 */
public interface Titled<State> extends StateView<State>, DeliveryActions {
    /** The sender's comment (for a purchase: what to buy). */
    SubscribableSource<? extends String> getTitle();

    /** The sender's name (for a purchase: the shop's). */
    SubscribableSource<? extends String> titleSource();

    /** The recipient's floor. */
    SubscribableSource<? extends String> observeTitle();

    /** The recipient's phone. */
    SubscribableSource<? extends String> titleUpdates();

    SubscribableSource<? extends String> senderPhoneChanges();

    SubscribableSource<? extends String> senderEntranceChanges();

    SubscribableSource<? extends String> senderFloorChanges();

    SubscribableSource<? extends String> senderFlatChanges();

    SubscribableSource<? extends String> recipientNameChanges();

    SubscribableSource<? extends String> recipientEntranceChanges();

    SubscribableSource<? extends String> recipientFlatChanges();

    SubscribableSource<? extends String> recipientIntercomChanges();

    SubscribableSource<? extends String> recipientCommentChanges();

    /** Taps on the sender's entrance, which the entrance sheet fills. */
    SubscribableSource<UnitValue> searchResults();

    /** The door-to-door switch. */
    SubscribableSource<Boolean> canSubmitChanges();

    /** Shows the floor, flat and intercom fields while door to door is on. */
    void showDoorToDoorFields(boolean shown);

    SubscribableSource<UnitValue> closeClicks();

    SubscribableSource<UnitValue> infoClicks();

    SubscribableSource<UnitValue> fromAddressClicks();

    SubscribableSource<UnitValue> toAddressClicks();
}
