/*
 * Page transformer that leaves every page unchanged at any scroll position.
 */
package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2

object NoOpPageTransformer : ViewPager2.PageTransformer {
  override fun transformPage(page: View, position: Float): Unit = Unit
  }
