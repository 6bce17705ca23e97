/*
 * Accepts any Int except zero, so selections of page 0 are filtered out.
 */
package unnamed

import kotlin.Function1

object NonZeroPredicate : Function1<Int, Boolean> {
  override fun invoke(p1: Int): Boolean = p1 != 0

  }
