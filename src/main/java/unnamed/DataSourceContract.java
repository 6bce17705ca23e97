/*
 * View contract that renders SettingsViewState and exposes six streams: settings, label, badge,
 * icon, title and header.
 */
package unnamed;

public interface DataSourceContract extends StateView<SettingsViewState> {
    SubscribableSource<FavoriteAddress> observeSettings();

    SubscribableSource<CharSequence> observeLabel();

    SubscribableSource<ItemType> observeBadge();

    SubscribableSource<UnitValue> observeIcon();

    SubscribableSource<UnitValue> observeTitle();

    SubscribableSource<UnitValue> observeHeader();
}
