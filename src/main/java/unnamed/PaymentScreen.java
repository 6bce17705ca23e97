package unnamed;

/**
 * The Sberbank Online info screen, as far as files name it: the router its back and link clicks
 * (CacheClearAction) use. The screen itself is in no file.
 */
public final class PaymentScreen {
    public final EventChannel relay;

    public PaymentScreen(EventChannel relay) {
        this.relay = relay;
    }
}
