/*
 * Row predicate that accepts every non-null item, so it matches any page object.
 */
package unnamed

import kotlin.Function1

object AnyObjectPredicate : Function1<Any, Boolean> {
  override fun invoke(p1: Any): Boolean = p1 is Any

  }
