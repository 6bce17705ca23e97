/*
 * Maps a fixed index to a navigation app. The three shared instances hold indexes 0, 1 and 2, and
 * invoke returns GOOGLE, YANDEX or DOUBLE_GIS for them, ignoring its argument.
 */
package unnamed;

public final class MapProviderSelector extends LambdaBase implements Function1<UnitValue, NavigationApp> {

    public static final MapProviderSelector GOOGLE = new MapProviderSelector(0);
    public static final MapProviderSelector YANDEX = new MapProviderSelector(1);
    public static final MapProviderSelector DOUBLE_GIS = new MapProviderSelector(2);

    /**
     * Only 0, 1 and 2 are handled by invoke.
     */
    public final int index;

    public MapProviderSelector(int index) {
        super(1);
        this.index = index;
    }
    
    @Override
    public final Object invoke(Object p1) {
        int index = this.index;
        switch (index) {
            case 0:
                return NavigationApp.GOOGLE;
                
            case 1:
                return NavigationApp.YANDEX;
                
            case 2:
                return NavigationApp.DOUBLE_GIS;
                
            default:
                throw null;
        }
    }
}
