/*
 * Single shared function that turns a map from Integer keys to SearchOrderState into a list of its
 * values via CollectionUtils.toList, following the map's value iteration order.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class MapValuesToList extends Lambda implements Function1<Map<Integer, ? extends SearchOrderState>, List<? extends SearchOrderState>> {
    public static final MapValuesToList INSTANCE = new MapValuesToList();

    public MapValuesToList() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return CollectionUtils.toList(((Map) obj).values());
    }
}
