/*
 * Extends Closeable with a nested listener interface that declares no methods.
 */
package unnamed;

import java.io.Closeable;

public interface Closeable2 extends Closeable {

    public interface Listener {}
}
