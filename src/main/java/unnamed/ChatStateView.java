package unnamed;

/**
 * The order chat screen (ChatFragment) as ChatStore binds it: the state it draws, the taps and
 * text it gives, and the dialer it opens. source() is what closes the chat (the toolbar's back
 * arrow); events() is what ChatStore handles itself while bound (the call button).
 */
public interface ChatStateView extends StateView<ChatStore.ChatState> {
    SubscribableSource<?> navigationClicks();

    /** Emits after new rows were shown. */
    SubscribableSource<?> getRetryEvents();

    SubscribableSource<? extends CharSequence> getMessageInputEvents();

    SubscribableSource<?> getSendEvents();

    SubscribableSource<?> getCallEvents();

    /** Taps on the user's own messages. */
    SubscribableSource<? extends MessageState.SendableItem.SendableTextMessage> getMessageEvents();

    /** Opens the dialer for the phone number. */
    void showErrorDialog(String phone);

    default SubscribableSource<?> source() {
        return navigationClicks();
    }

    default SubscribableSource<?> events() {
        return getCallEvents();
    }
}
