/*
 * Inflates the view_free_orders page layout into the given parent without attaching it; the pager
 * adds the view itself.
 */
package unnamed

import kotlin.Function1

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vtaxi.app.R

class FreeOrdersInflater constructor(
  layoutId: Int
) : Function1<ViewGroup, View> {
  override fun invoke(p1: ViewGroup): View =
    LayoutInflater.from(p1.context).inflate(R.layout.view_free_orders, p1, false)
  }
