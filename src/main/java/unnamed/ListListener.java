package unnamed;

import java.util.List;

/**
 * Callback that receives a list of car locations, or a signal to clear them.
 */
public interface ListListener {
    void onItems(List<CarLocation> items);
    void clear();
}
