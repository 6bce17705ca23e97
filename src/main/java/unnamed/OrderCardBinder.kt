/*
 * Fills one order card from the order that mapper picks out of the view holder's item. It sets the
 * date, distance, comment marker, price, client avatar, name and rating, tag chips and route. Each
 * call sets every view again and clears the tag and route containers before inflating new
 * children, so a reused holder shows nothing from its previous item.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.vtaxi.app.R
import unnamed.AddressFormatter.formatFullAddress

class OrderCardBinder constructor(
    private val mapper: OrderItemBinder,
    private val viewHolder: ItemViewHolder<Any?>,
    private val fromFormat: DatePattern,
    private val toFormat: DatePattern
) : (List<Any>) -> Unit {
    /**
     * Payloads are ignored, so the whole card is rebound on every call.
     */
    override fun invoke(payloads: List<Any>): Unit = mapper.orderSelector.invoke(
        viewHolder.item
    ).let { order ->
        val date = order.date
        // An order dated today uses fromFormat; any other day uses toFormat.
        viewHolder.containerView.findViewById<TextView>(R.id.dateText).text = date.format(
            if (date.day == today) fromFormat else toFormat
        )

        // When distanceSelector is absent or returns null, the distance view gets the not-visible
        // state and null text.
        val distance = mapper.distanceSelector?.invoke(viewHolder.item)
        viewHolder.containerView.findViewById<TextView>(R.id.distanceText).visibility = (distance != null).isVisible()
        viewHolder.containerView.findViewById<TextView>(R.id.distanceText).text = distance?.let {
            viewHolder.context.getString(R.string.distance_in_km_pattern, it.value())
        }

        viewHolder.containerView.findViewById<ImageView>(R.id.commentImage).visibility = (order.comment != null).isVisible()

        val price = sumPrices(order.payment)
        val money = price.toDisplayAmount(order.project)
        // A price equal to the initial price does not count as raised.
        val isRaised = price > order.payment.initialPrice
        // A raised price gets the up-right arrow and green text. Otherwise the drawable is removed
        // and the theme's primary text color is set, which also undoes a raised state left on a
        // reused view.
        viewHolder.containerView.findViewById<TextView>(R.id.priceText).setStartDrawable(
            if (isRaised) {
                requireDrawable(viewHolder.context, R.drawable.ic_arrow_top_right_24)
            } else {
                null
            }
        )
        viewHolder.containerView.findViewById<TextView>(R.id.priceText).text = viewHolder.context.getString(
            R.string.price_pattern,
            money.formatNumber(),
            order.project.currencySymbol
        )
        viewHolder.containerView.findViewById<TextView>(R.id.priceText).setTextColor(
            when (isRaised) {
                true -> ColorResolver2.resolve(viewHolder.context, R.color.green)
                false -> viewHolder.context.resolveColor(
                    android.R.attr.textColorPrimary
                )
            }
        )

        val client = order.client
        val avatar = client.avatarUrl
        if (avatar != null) {
            // With useResIds, the avatar string is mapped to a bundled drawable; otherwise Glide
            // loads it with a circle crop.
            if (!mapper.useResIds) {
                Glide.with(viewHolder.context).applyDefaults(ImageRequest(avatar, ImageRequest.ImageSource.ORIGINAL))
                    .let { it.transformFirst(CircleTransform().apply(CircleCrop(), true)) }
                    .into(viewHolder.containerView.findViewById<ImageView>(R.id.clientAvatarImage))
            } else {
                viewHolder.containerView.findViewById<ImageView>(R.id.clientAvatarImage)
                    .setImageResource(getAvatarResId(avatar))
            }
        } else {
            // With no avatar, the placeholder replaces any image from a previous bind.
            viewHolder.containerView.findViewById<ImageView>(R.id.clientAvatarImage)
                .setImageResource(R.drawable.ic_placeholder_60)
        }

        viewHolder.containerView.findViewById<TextView>(R.id.clientNameText).let { view ->
            val name = client.nickname
            // A blank name such as "  " hides the view, just like a null name.
            if (name == null || name.isBlank()) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                view.text = name
            }
        }

        viewHolder.containerView.findViewById<TextView>(R.id.ratingText).let { view ->
            val rating = if (client.rating != null) {
                // The rating is rounded to two decimals in the default locale, so 4.5 shows as
                // "4.50".
                String.format("%.2f", client.rating)
            } else {
                null
            }
            if (rating == null || rating.isBlank()) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                view.text = rating
            }
        }

        val tags = order.buildTags()

        // Cleared first so chips from the previous bind don't pile up.
        viewHolder.containerView.findViewById<ChipGroup>(R.id.tagsList).removeAllViews()
        // Visibility follows only the tag list, though the vehicle icon chip below is added either
        // way.
        viewHolder.containerView.findViewById<ChipGroup>(R.id.tagsList).visibility = tags.isNotEmpty().isVisible()
        viewHolder.containerView.findViewById<ChipGroup>(R.id.tagsList).inflate<Chip>(R.layout.view_icon_tag).apply {
            val types = order.attributes.map {
                VehicleType.fromCode(it.code)
            }
            // The icon comes from the first attribute's code, or AUTO when the order has no
            // attributes.
            val type = types.firstOrNull() ?: VehicleType.AUTO
            chipIcon = requireDrawable(context, type.carIconRes())
            viewHolder.containerView.findViewById<ChipGroup>(R.id.tagsList).addView(this)
        }

        for (tag in tags) {
            viewHolder.containerView.findViewById<ChipGroup>(R.id.tagsList).inflate<Chip>(R.layout.view_tag).apply {
                chipBackgroundColor = ColorStateList.valueOf(
                    ColorResolver2.resolve(context, tag.colorId)
                )
                text = tag.title.resolve(context)
                viewHolder.containerView.findViewById<ChipGroup>(R.id.tagsList).addView(this)
            }
        }

        viewHolder.containerView.findViewById<LinearLayout>(R.id.routeLayout).removeAllViews()

        // Passed to formatFullAddress; it is false when routeFlag is absent or returns null.
        val isNightMode = mapper.routeFlag?.invoke(viewHolder.item) ?: false
        for ((index, point) in order.route.points.withIndex()) {
            viewHolder.containerView.findViewById<LinearLayout>(R.id.routeLayout).inflate<LinearLayout>(R.layout.view_free_order_address).apply {
                findViewById<TextView>(R.id.addressText).text =
                    formatFullAddress(point, context, isNightMode, false)
                findViewById<View>(R.id.pointView).background = DotIndicatorDrawable.create(
                    context,
                    when (index) {
                        // Index 0 is matched first, so a single-point route shows FROM; three
                        // points give FROM, INTERMEDIATE and TO.
                        0 -> DotIndicatorDrawable.DotState.FROM
                        order.route.points.lastIndex -> DotIndicatorDrawable.DotState.TO
                        else -> DotIndicatorDrawable.DotState.INTERMEDIATE
                    }
                )
                viewHolder.containerView.findViewById<LinearLayout>(R.id.routeLayout).addView(this)
            }
        }
    }
}
