package unnamed;

/** Type token of the card list of acquiring/cards. */
public final class CardDtoListType extends ItemListBase<java.util.List<CardDto>> {
}
