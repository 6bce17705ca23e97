/*
 * Type token for List<CardDto>, read through its type field when CardRepository's constructor
 * decodes the CARDS JSON.
 */
package unnamed;

import java.util.List;

public final class CardListType extends ItemListBase<List<? extends CardDto>> {
}
