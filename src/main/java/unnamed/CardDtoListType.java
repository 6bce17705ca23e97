package unnamed;

import java.util.List;

/** Type token of the acquiring/cards answer. */
public final class CardDtoListType extends ItemListBase<List<CardDto>> {
}
