package unnamed

/**
 * An item of the card screen's carousel (CardStateReducer makes them from the stored cards): a
 * bound card (its uid, brand and the title shown, "•••• 1234"), or Empty, the slot that adds a card.
 */
sealed class CardItem {
    data class Card(val id: String, val brand: Icon?, val title: String) : CardItem()

    object Empty : CardItem()
}
