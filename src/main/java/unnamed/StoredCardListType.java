package unnamed;

/** Type token of the stored "CARDS" JSON. */
public final class StoredCardListType extends ItemListBase<java.util.List<CardDto>> {
}
