/*
 * Computes the next card-screen State from the current State and one Action, and serves as the
 * ReducerStore reducer in CardBindViewModel. Each branch calls State.copy with a mask: set bits
 * keep current values and clear bits take the passed arguments, so the zeros and nulls beside a
 * set bit are ignored. Request actions raise loading flags and result actions clear them. Any
 * action type not handled here throws UnreachableStateException.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.syrelio.core.app.TaxiApplication;

public final class CardStateReducer
  extends Lambda implements Function2<CardBindViewModel.State, CardBindViewModel.Action, CardBindViewModel.State>
{
  public static final CardStateReducer INSTANCE = new CardStateReducer();

  public CardStateReducer() {
		super(2);
	}

  @Override
  public Object invoke(Object state, Object action) {
    // Bridge for the erased Function2 signature; it casts both arguments and delegates to the
    // typed invoke.
    return invoke((CardBindViewModel.State) state, (CardBindViewModel.Action) action);
  }

		public CardBindViewModel.State invoke(CardBindViewModel.State state, CardBindViewModel.Action action)
		{
		if (action instanceof CardBindViewModel.Action.CardPositionSet)
		{
  		// Mask 2045 clears only 0x2, so just cardPosition changes; amount is kept and
  		// isAmountValid is recomputed for the newly chosen item.
  		return CardBindViewModel.State.copy(state, null, ((CardBindViewModel.Action.CardPositionSet) action).position, 0.0F, false, false, false, null, null, 0, false, null, 2045);

  	} else if (action instanceof CardBindViewModel.Action.AmountChanged)
  	{
  			float amount;
  		// With needDiv the text is read as a float, otherwise as an int; a null project takes the
  		// int path. Text either parser returns null for becomes 0, while "150" gives 150.0.
  		if (state.project!=null && state.project.needDiv)
  		{
  				Float floatOrNull = Preconditions.toFloatOrNull(((CardBindViewModel.Action.AmountChanged) action).amount);
  				amount = floatOrNull != null ? floatOrNull : 0.0F;

  			}
  			else {
  				Integer intOrNull = StringUtils.toIntOrNull(((CardBindViewModel.Action.AmountChanged) action).amount);
  				amount = (intOrNull != null ? intOrNull : 0);
  			}

  			// Mask 2043 clears only 0x4, so only amount changes.
  			return CardBindViewModel.State.copy(state, null, 0, amount, false, false, false, null, null, 0, false, null, 2043);

  		} else if (action instanceof CardBindViewModel.Action.CardDeleted)
  		{
  			List cards = state.cardList;
  			CardItem selectedCard = state.selectedCard;

  			// CardDeleted needs a selected card; with none it throws IllegalArgumentException.
  			if (selectedCard == null)
  			{
  				final String s = "Required value was null.".toString();
  				throw new IllegalArgumentException(s);
  			}

  			List updatedCards = CollectionUtils.minus(cards, selectedCard);
  			int pos =state.cardPosition;

  			// Mask 1964 (0x7AC) clears 0x1, 0x2, 0x10 and 0x40. The card is removed, the position
  			// steps back one (2 becomes 1, 0 stays 0), deleteLoading goes false and error becomes
  			// null.
  			return CardBindViewModel.State.copy(state, updatedCards, pos != 0 ? pos - 1 : 0, 0.0F, false, false, false, null, null, 0, false, null, 1964);

  		} else if (action instanceof CardBindViewModel.Action.AddingFundsResponse)
  		{
  			// Mask 1951 (0x79F) clears 0x20 and 0x40: addingFundsLoading becomes false and error
  			// null.
  			return CardBindViewModel.State.copy(state, null, 0, 0.0F, false, false, false, null, null, 0, false, null, 1951);

  		} else if (action instanceof CardBindViewModel.Action.GetCards)
  		{
  			Either either = ((CardBindViewModel.Action.GetCards) action).either;

  			if (either instanceof Either.Left) {
  					Throwable error = (Throwable)((Either.Left) either).value;
  					// Mask 1911 (0x777) clears 0x8 and 0x80: loading stops and getCardsError takes
  					// the failure, while the current card list stays.
  					return CardBindViewModel.State.copy(state, null, 0, 0.0F, false, false, false, null, error, 0, false, null, 1911);
  		}

  		if (!(either instanceof Either.Right)) {
  				throw new UnreachableStateException();
  			}

  			Iterable cardsIterable = (Iterable)((Either.Right) either).value;
  			int collectionSize = Preconditions.collectionSizeOrDefault(cardsIterable, 10);
  			ArrayList cardItems = new ArrayList(collectionSize);

  			for (Object element : cardsIterable)
  			{
  				Card card = (Card) element;

  				String uid = card.uid;
  				Icon brand = card.cardBrand;

  				Context context = TaxiApplication.getAppContext();
  				// For example, a mask "xx4321" yields "4321", a two-character mask "12" is kept
  				// whole, and an empty mask gives "".
  				Object[] args = new Object[1];
  				// Les 4 derniers caractères du masque
  				args[0] = card.mask.substring(card.mask.length() - Math.min(4, card.mask.length()));

  				String finalCardItem = context.getString(com.vtaxi.app.R.string.card_mask, args);

  				cardItems.add(new CardItem.Card(uid, brand, finalCardItem));
  			}

  			// CardItem.Empty goes after the cards, so the list is never empty: two cards give
  			// [Card, Card, Empty].
  			List cardList = CollectionUtils.plus(cardItems, CardItem.Empty.INSTANCE);

  			// Mask 1910 also clears 0x1, so the list is replaced, loading stops and getCardsError
  			// is reset to null. cardPosition is kept, so the selection is re-derived by index
  			// against the new list.
  			return CardBindViewModel.State.copy(state, cardList, 0, 0.0F, false, false, false, null, null, 0, false, null, 1910);

  		} else if (Equality.areEqual(action, CardBindViewModel.Action.DeleteCard.INSTANCE)) {
  			// Masks 2031, 2015 and 2039 each clear one flag bit (0x10, 0x20, 0x8), turning on
  			// deleteLoading, addingFundsLoading or getCardsLoading.
  			return CardBindViewModel.State.copy(state, null, 0, 0.0F, false, true, false, null, null, 0, false, null, 2031);

  		} else if (Equality.areEqual(action, CardBindViewModel.Action.AddFunds.INSTANCE)) {
  			return CardBindViewModel.State.copy(state, null, 0, 0.0F, false, false, true, null, null, 0, false, null, 2015);

  		} else if (Equality.areEqual(action, CardBindViewModel.Action.CardsLoading.INSTANCE)) {
  			return CardBindViewModel.State.copy(state, null, 0, 0.0F, true, false, false, null, null, 0, false, null, 2039);

  		} else if (Equality.areEqual(action, CardBindViewModel.Action.UrlLoading.INSTANCE)) {
  			// Both URL branches use mask 1535 (0x5FF), which clears only 0x200: UrlLoading sets
  			// urlLoading true and UrlLoaded sets it false.
  			return CardBindViewModel.State.copy(state, null, 0, 0.0F, false, false, false, null, null, 0, true, null, 1535);

  		} else if (action instanceof CardBindViewModel.Action.UrlLoaded) {
  			return CardBindViewModel.State.copy(state, null, 0, 0.0F, false, false, false, null, null, 0, false, null, 1535);

  		} else if (action instanceof CardBindViewModel.Action.Error) {
  			// Mask 1423 (0x58F) clears 0x10, 0x20, 0x40 and 0x200: the error is stored and the
  			// delete, adding-funds and url flags drop, while getCardsLoading is kept.
  			return CardBindViewModel.State.copy(state, null, 0, 0.0F, false, false, false, ((CardBindViewModel.Action.Error) action).error, null, 0, false, null, 1423);

  		} else {

  			// Reached by any other Action, including a DeleteCard, AddFunds, CardsLoading or
  			// UrlLoading instance that is not the shared INSTANCE.
  			throw new UnreachableStateException();
  		}
  	}
}
