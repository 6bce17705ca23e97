package unnamed;

/**
 * The notification sound screen (NotificationSettingsFragment) as RingtoneSettingsModel sees it:
 * the screen's own streams and pickers, and below them the model's names for the same streams.
 */
public interface RingtoneSettingsView extends StateView<Object>, BooleanSourceProvider, TextSourceHolder, TextSource {
    SubscribableSource<?> navigationClicks();
    SubscribableSource<?> newOrderClicks();
    SubscribableSource<?> distributionClicks();
    SubscribableSource<?> statusOrderClicks();
    SubscribableSource<Boolean> newOrderSoundToggles();
    SubscribableSource<Boolean> distributionSoundToggles();
    SubscribableSource<Boolean> statusOrdersToggles();
    SubscribableSource<Boolean> systemNewOrderSoundToggles();
    SubscribableSource<Boolean> systemDistributionSoundToggles();
    SubscribableSource<Boolean> systemStatusSoundToggles();
    SubscribableSource<String> newOrderSoundPicked();
    SubscribableSource<String> distributionSoundPicked();
    SubscribableSource<String> statusSoundPicked();
    void pickNewOrderSound(String currentUri);
    void pickDistributionSound(String currentUri);
    void pickStatusSound(String currentUri);

    default SubscribableSource<?> observeToolbarClick() {
        return navigationClicks();
    }

    default SubscribableSource<?> observeNewOrderClick() {
        return newOrderClicks();
    }

    default SubscribableSource<?> observeDistributionClick() {
        return distributionClicks();
    }

    default SubscribableSource<?> observeStatusOrderClick() {
        return statusOrderClicks();
    }

    /** ExtractSourceFunction's stream: the status sound's on/off switch. */
    @Override
    default SubscribableSource<? extends Boolean> booleanSource() {
        return statusOrdersToggles();
    }

    /** StringSourceMapper's stream: the picked new-order sound. */
    @Override
    default SubscribableSource<? extends String> getTextSource() {
        return newOrderSoundPicked();
    }

    /** StringValueSelector's stream: the picked distribution sound. */
    @Override
    default SubscribableSource<? extends String> getTextObservable() {
        return distributionSoundPicked();
    }
}
