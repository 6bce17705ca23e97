/*
 * Turns an order into labelled, coloured chips: TagItem pairs a string resource with a colour
 * resource. buildTags adds one item for each condition that holds, reading the order's bidding and
 * preorder flags, its payment's type, surcharge and method, and its attribute set. There are
 * eleven checks, each with its own resources, so an order gets at most eleven tags.
 */
@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import androidx.annotation.ColorRes
import com.vtaxi.app.R

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils): the order's tags, which the order's
// details screen shows while TaxiUtils.kt waits.

/** One tag of an order: its label and its chip's colour. */
data class TagItem(val title: UiText, @ColorRes val colorId: Int)

/**
 * An order with no bidding, no preorder, no surcharge, no attributes and cash payment matches
 * nothing and gets an empty set.
 */
fun BaseOrder.buildTags(): Set<TagItem> {
    // buildSet keeps insertion order, so tags appear in the order of these checks.
    return buildSet {
        if (isBiddingEnabled) {
            add(
                TagItem(
                    title = UiText.ResourceText(R.string.tag_bidding),
                    colorId = R.color.tag_color_bidding
                )
            )
        }
        // The flags are checked independently, so a preorder with bidding yields bidding first,
        // then preorder.
        if (isPreorder) {
            add(
                TagItem(
                    title = UiText.ResourceText(R.string.tag_preorder),
                    colorId = R.color.tag_color_preorder
                )
            )
        }
        // Card, Google Pay and Apple Pay share one "by card" tag.
        if (payment.method.paymentMethod == PaymentType.CARD || payment.method.paymentMethod == PaymentType.GOOGLE_PAY || payment.method.paymentMethod == PaymentType.APPLE_PAY) {
            add(
                TagItem(
                    title = UiText.ResourceText(R.string.tag_payment_by_card),
                    colorId = R.color.tag_color_payment_by_card
                )
            )
        }
        // Only the presence of a surcharge matters here, not its amount, so any non-null value
        // adds the tag, even a zero one.
        if (payment.surcharge != null) {
            add(
                TagItem(
                    title = UiText.ResourceText(R.string.tag_payment_surcharge),
                    colorId = R.color.tag_color_payment_surcharge
                )
            )
        }
        // Sberbank and contract are matched by equality with their singleton instances on
        // payment.method. The card check above instead compares payment.method.paymentMethod
        // against PaymentType.
        if (payment.method == PaymentMethod.SberbankMethod.INSTANCE) {
            add(
                TagItem(
                    title = UiText.ResourceText(R.string.tag_sberbank_online),
                    colorId = R.color.tag_color_payment_by_sberbank
                )
            )
        }
        if (payment.method == PaymentMethod.ContractMethod.INSTANCE) {
            add(
                TagItem(
                    title = UiText.ResourceText(R.string.tag_payment_by_contract),
                    colorId = R.color.tag_color_payment_by_contract
                )
            )
        }
        // Each attribute is checked on its own, so an order with both DELIVERY and WITH_BAGGAGE
        // gets both tags, delivery first.
        if (attributes.contains(Attribute.DELIVERY)) {
            add(
                TagItem(
                    title = UiText.ResourceText(R.string.tag_delivery),
                    colorId = R.color.tag_color_delivery
                )
            )
        }
        if (attributes.contains(Attribute.WITH_BAGGAGE)) {
            add(
                TagItem(
                    title = UiText.ResourceText(R.string.tag_baggage),
                    colorId = R.color.tag_color_baggage
                )
            )
        }
        if (attributes.contains(Attribute.SMOKING)) {
            add(
                TagItem(
                    title = UiText.ResourceText(R.string.tag_smoking),
                    colorId = R.color.tag_color_smoking
                )
            )
        }
        if (attributes.contains(Attribute.BABY_CHAIR)) {
            add(
                TagItem(
                    title = UiText.ResourceText(R.string.tag_baby_chair),
                    colorId = R.color.tag_color_baby_chair
                )
            )
        }
        if (attributes.contains(Attribute.WITH_ANIMALS)) {
            add(
                TagItem(
                    title = UiText.ResourceText(R.string.tag_animals),
                    colorId = R.color.tag_color_animals
                )
            )
        }
    }
}
