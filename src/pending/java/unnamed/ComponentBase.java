/*
 * Closing first casts this object to AppComponent2, so any other type throws, and then closes the
 * ConfigStore taken from its config provider.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public abstract class ComponentBase implements Closeable {
  @Override
  public void close() throws IOException {
    ((ConfigStore) ((AppComponent2) this).config.get()).close();
  }
}
