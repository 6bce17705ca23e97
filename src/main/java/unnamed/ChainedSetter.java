/*
 * Declares setters that each return a ChainedSetter, so calls can be chained, and that may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface ChainedSetter {
  ChainedSetter setName(String name) throws IOException;

  ChainedSetter setEnabled(boolean enabled) throws IOException;
}
