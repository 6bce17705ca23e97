package unnamed;

import java.util.HashSet;

/**
 * The set behind KnownValues.KNOWN_VALUES, which wraps it read-only.
 */
public final class KnownValueSet extends HashSet<String> {
}
