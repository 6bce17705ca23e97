/*
 * Diffs offer rows: two offers are the same row when their drivers' ids match, and they are
 * unchanged only when fully equal.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class OfferItemCallback : DiffUtil.ItemCallback<DriverOffer>() {
    override fun areItemsTheSame(
        oldItem: DriverOffer,
        newItem: DriverOffer
    ): Boolean {
        return oldItem.driver.id == newItem.driver.id
    }

    override fun areContentsTheSame(
        oldItem: DriverOffer,
        newItem: DriverOffer
    ): Boolean {
        return oldItem == newItem
    }
}
