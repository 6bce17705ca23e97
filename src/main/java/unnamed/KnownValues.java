/*
 * Exposes a read-only view of a new KnownValueSet; any write through it throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public class KnownValues {

	public static final Set<String> KNOWN_VALUES = Collections.unmodifiableSet(new KnownValueSet());
}
