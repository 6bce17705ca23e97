/*
 * Looks up dependencies by class, one at a time or as a set, either through a Provider or
 * directly.
 */
package unnamed;

import java.util.Set;

public interface ServiceLocator {
  <T> Provider<T> provide(Class<T> paramClass);
  
  <T> Provider<Set<T>> provideSet(Class<T> paramClass);
  
  <T> T provideSync(Class<T> paramClass);
  
  <T> Set<T> provideSetSync(Class<T> paramClass);
}
