/*
 * Gives the three driver-order tabs their titles by position: current free orders, preorders and
 * auto-distribution.
 */
package unnamed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vtaxi.app.R

object TabTitleBinder : TabLayoutMediator.TabConfigurationStrategy {
  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
      // Any position other than 0, 1 or 2 leaves the tab without a title.
      when (position) {
        0 -> tab.setText(R.string.driver_orders_current_free_orders)
        1 -> tab.setText(R.string.driver_orders_preorder_free_orders)
        2 -> tab.setText(R.string.driver_orders_auto_distribution_orders)
        else -> {
        }
      }
  }
  }
