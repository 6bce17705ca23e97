/*
 * Stand-in for Crashlytics' report model's immutable list under its shrunk name (the report
 * exception's frames); the built ReadOnlyListWrapper is that list and implements it.
 */
package unnamed;

import java.util.List;

public interface my2<E> extends List<E> {
}
