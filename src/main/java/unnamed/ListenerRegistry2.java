/*
 * Holds progress listeners in a set, an enabled flag that starts false, and a map from string keys
 * to mean calculators.
 */
package unnamed;

import com.airbnb.lottie.utils.MeanCalculator;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ListenerRegistry2 {

    public interface Listener {
        void onProgress(float progress);
    }

    public final Set<Listener> listeners = new ArraySet2<>();

    public boolean enabled = false;

    public final Map<String, MeanCalculator> entries = new HashMap<>();
}
