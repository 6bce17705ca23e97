/*
 * Maps any Int to Unit, dropping page indices from the stream.
 */
package unnamed

import kotlin.Function1

object IgnoreIntConsumer : Function1<Int, Unit> {
  override fun invoke(p1: Int): Unit = Unit

    }
