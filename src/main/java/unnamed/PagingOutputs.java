/*
 * State view of the proxy screen that also exposes permission, location and refreshing streams.
 */
package unnamed;

public interface PagingOutputs extends StateView<ProxySettingsStore.ProxyScreenState> {
    SubscribableSource<PermissionState> cellsFlow();

    SubscribableSource<LocationState> loadStateFlow();
    
    SubscribableSource<Boolean> refreshingFlow();
    
}
