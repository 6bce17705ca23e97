/*
 * Contract for an object that supplies a list of Firebase components.
 */
package unnamed;

import com.google.firebase.components.Component;

import java.util.List;

public interface ComponentRegistrar {
  List<Component<?>> getComponents();
}
