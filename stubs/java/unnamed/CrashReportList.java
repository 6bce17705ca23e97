/*
 * Stand-in for Crashlytics' report model's ImmutableList (the report exception's frames); the
 * built ReadOnlyListWrapper is that list and implements it.
 */
package unnamed;

import java.util.List;

public interface CrashReportList<E> extends List<E> {
}
