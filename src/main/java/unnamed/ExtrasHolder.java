/*
 * Abstract base that holds a mutable map of extra values keyed by string.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class ExtrasHolder {

    public final Map<String, Object> extras = new HashMap<>();

    public void clear() {}
}
