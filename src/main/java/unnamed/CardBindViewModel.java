/*
 * Runs a card screen as a reducer loop. The constructor merges seven sources (addBinding
 * selectors, the intents subject and debounced flat-maps) into one stream of Action objects, and a
 * ReducerStore folds that stream into immutable State snapshots with CardStateReducer. State holds
 * the card list, the chosen index, the typed amount and the per-request loading and error fields.
 * It also derives the selected card and whether the amount is valid when each snapshot is built.
 * onBind sends one intent into the subject, then subscribes view event streams and type-filtered
 * actions to handlers, all tied to the given CompositeDisposable.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CardBindViewModel
  extends BaseViewModel<CardBindViewModel.State, CardBindViewModel.Action, ChatView>
{
  public final TaskQueue2 navigator;
  public final ClientSession analytics;
  public final CardRepository cardRepository;
  public final AppSettings resourceProvider;
  /**
   * Subject behind flows[4]; each onBind emits into it once, and every emission is flat-mapped
   * through CardsFlowMapper.
   */
  public final TypedSupplier<UnitValue> intents;
  /**
   * Built at the end of the constructor from the initial snapshot, CardStateReducer and actions,
   * so it needs actions to exist first.
   */
  public final ReducerStore<State, Action> store;
  public final SubscribableSource<Action> actions;
  
  public CardBindViewModel(TaskQueue2 navigator, ClientSession analytics, CardRepository cardRepository, AppSettings resourceProvider)
  {
    this.navigator = navigator;
    this.analytics = analytics;
    this.cardRepository = cardRepository;
    this.resourceProvider = resourceProvider;
    this.intents = new EventSubjectImpl();
    SubscribableSource[] flows = new SubscribableSource[7];
    // Branches 0 and 1 have no debounce, so each value of their addBinding source passes on at
    // once.
    flows[0] = new SubscribeOnWrapper(addBinding(SelectedIndexSelector.INSTANCE), IoScheduler.INSTANCE);
    flows[1] = new SubscribeOnWrapper(addBinding(ItemTextSelector.INSTANCE), CharSequenceToText.INSTANCE);
    // Branches 2, 3, 5 and 6 wait for 500 ms of quiet via Rx.debounce before their flat-map
    // callback gets this view model, so a burst of repeated events yields one call. Branches 2, 3
    // and 6 are then placed on Schedulers.io().
    flows[2] = new ScheduledSource(new FlatMapSource(Rx.debounce(addBinding(PayloadExtractor.INSTANCE), 500L), new CardAddingFundsCallback(this)), Schedulers.io());
    flows[3] = new ScheduledSource(new FlatMapSource(Rx.debounce(addBinding(StatusSource.INSTANCE), 500L), new AddFundsCardLoader(this)), Schedulers.io());
    // Not debounced: every intent emitted by onBind goes straight to CardsFlowMapper.
    flows[4] = new FlatMapSource(this.intents, new CardsFlowMapper(this));
    // Unlike branches 2, 3 and 6, this one has no ScheduledSource wrapper around it.
    flows[5] = new FlatMapSource(Rx.debounce(addBinding(ExtractResult.INSTANCE), 500L), new ExtractResultTransform(this));
    flows[6] = new ScheduledSource(new FlatMapSource(Rx.debounce(addBinding(PaymentSource.INSTANCE), 500L), new PaymentHandler(this)), Schedulers.io());
    // This one merged stream feeds both the store and the effect subscriptions in bind, on the
    // main thread, where the store's reducer runs.
    this.actions = FlowKt.shareFlow(new ObserveOnWrapper(FlowKt.mergeArray(flows), SchedulerProvider.main()));
    // Mask 1023 (0x3FF) sets the ten lowest bits, so every field takes its default: cardList
    // [Empty], position 0, amount 0, getCardsLoading true, other flags false and minAmount 0. The
    // only exception is project, whose bit 0x400 is clear, so it keeps
    // resourceProvider.getProject(). The screen therefore starts in the cards-loading state.
    this.store = new ReducerStore<>(new State(null, 0, 0.0F, false, false, false, null, null, 0, false, resourceProvider.getProject(), 1023), CardStateReducer.INSTANCE, this.actions);
  }

  // Charge les cartes : commence par CardsLoading, puis le résultat ou l'erreur
  public static final SubscribableSource loadCards(CardBindViewModel viewModel)
  {
    // refreshCards is chained ahead of the repository's cardsState stream with Rx.andThen, and
    // that stream is placed on Schedulers.background().
    SubscribableSource cards = Rx.andThen(viewModel.cardRepository.refreshCards(), new ScheduledSource(viewModel.cardRepository.cardsState, Schedulers.background()));
    // catchErrors is applied inside startWith, so CardsLoading comes first whether the cards
    // arrive or the refresh fails. ListWrapperMapper wraps a success and ErrorResultMapper2
    // handles the failure.
    return new ScheduledSource(FlowKt.startWith(FlowKt.catchErrors(new SubscribeOnWrapper(cards, ListWrapperMapper.INSTANCE), ErrorResultMapper2.INSTANCE), Action.CardsLoading.INSTANCE), Schedulers.io());
  }
  
  @Override
  public void onBind(final ChatView view, CompositeDisposable compositeDisposable)
  {
    final ChatView chatView = view;
    // Sent before the subscriptions below are made; each onBind call pushes one more intent into
    // flows[4], so binding twice runs CardsFlowMapper twice.
    this.intents.emit(UnitValue.INSTANCE);
    // Navigation clicks within 500 ms of each other collapse into one. OfferCallback is reused in
    // the next subscription and differs only by its first argument (0 here, 1 there) and by the
    // object it gets, which is this view model here.
    Disposable c=Rx.subscribeBy(Rx.debounce(chatView.navigationClicks(), 500L), false, null, null, null, new OfferCallback(0, this), 15);
    // Each of the six disposables goes into compositeDisposable, so disposing it ends every
    // subscription made by this bind.
    compositeDisposable.addChild(c);
    // showEmpty events are debounced and tagged with a fixed screen label by
    // TaxiUtils.mapFlowWithTag before OfferCallback receives them along with the view.
    c = Rx.subscribeBy(TaxiUtils.mapFlowWithTag(Rx.debounce(chatView.showEmpty(), 500L), "Привязка карты (Водитель)", null, 2), false, null, null, null, new OfferCallback(1, chatView), 15);
    compositeDisposable.addChild(c);
    // Filters the shared actions with ADDING_FUNDS_MATCHER and casts them with
    // AddingFundsResponseCast before DeliveryEventHandler; these are the same emissions the store
    // reduces.
    c = Rx.subscribeBy(new SubscribeOnWrapper(new SafeSource(this.actions, TypeMatcher2.ADDING_FUNDS_MATCHER), AddingFundsResponseCast.INSTANCE), false, null, null, null, new DeliveryEventHandler(this, chatView), 15);
    compositeDisposable.addChild(c);
    // Actions passing ERROR_MATCHER reach CardDeleteHandler with the view; the reducer stores an
    // Error's throwable in State.error.
    c = Rx.subscribeBy(new SubscribeOnWrapper(new SafeSource(this.actions, TypeMatcher2.ERROR_MATCHER), AddingFundsErrorCast.instance), false, null, null, null, new CardDeleteHandler(chatView), 15);
    compositeDisposable.addChild(c);
    // Actions passing URL_LOADED_MATCHER go to CardAmountHandler; for UrlLoaded the reducer only
    // clears urlLoading and never reads the url.
    c = Rx.subscribeBy(new SubscribeOnWrapper(new SafeSource(this.actions, TypeMatcher2.URL_LOADED_MATCHER), UrlLoadedEffectMapper.INSTANCE), false, null, null, null, new CardAmountHandler(this, chatView), 15);
    compositeDisposable.addChild(c);
    // showLoading events debounced by 500 ms go to CardSelectHandler with this view model and the
    // view.
    c = Rx.subscribeBy(Rx.debounce(chatView.showLoading(), 500L), false, null, null, null, new CardSelectHandler(this, chatView), 15);
    compositeDisposable.addChild(c);
  }
  
  @Override
  public ReducerStore<State, Action> getStore()
  {
    return this.store;
  }

  /**
   * Immutable snapshot. The first eleven fields are inputs, and the last three are computed from
   * them in the main constructor, so they cannot disagree with the inputs.
   */
  public static final class State{
    public final List<CardItem> cardList;
  	public final int cardPosition;
  	public final float amount;
  	public final boolean getCardsLoading;
  	public final boolean deleteLoading;
  	public final boolean addingFundsLoading;
  	public final Throwable error;
  	public final Throwable getCardsError;
  	public final int minAmount;
  	public final boolean urlLoading;
  	public final Project project;
  	/**
  	 * The item at cardPosition when it is a CardItem.Card, otherwise null, for example when the
  	 * position points at the trailing CardItem.Empty.
  	 */
  	public final CardItem selectedCard;
  	public final boolean hasSelectedCard;
  	/**
  	 * True only when a card is selected and amount is non-zero and at least minAmount. With
  	 * minAmount 100, an amount of 150 passes and 50 fails; 0 fails even when minAmount is 0.
  	 */
  	public final boolean isAmountValid;

  	public State()
  	{
  		// Mask 2047 sets all eleven bits, so every field takes its default, including project,
  		// which becomes null.
  		this(null, 0, 0.0F, false, false, false, null, null, 0, false, null, 2047);
  	}

  	// Constructeur principal
  	public State(
  		final List<? extends CardItem> cardList,
  		final int cardPosition,
  		final float amount,
  		final boolean getCardsLoading,
  		final boolean deleteLoading,
  		final boolean addingFundsLoading,
  		final Throwable error,
  		final Throwable getCardsError,
  		final int minAmount,
  		final boolean urlLoading,
  		final Project project)
  	{
  		// The raw cast widens List<? extends CardItem> to List<CardItem>; the reference is stored
  		// as given.
  		this.cardList = (List) cardList;
  		this.cardPosition = cardPosition;
  		this.amount = amount;
  		this.getCardsLoading = getCardsLoading;
  		this.deleteLoading = deleteLoading;
  		this.addingFundsLoading = addingFundsLoading;
  		this.error = error;
  		this.getCardsError = getCardsError;
  		this.minAmount = minAmount;
  		this.urlLoading = urlLoading;
  		this.project = project;

  		final Object selected = CollectionUtils.getOrNull(cardList, cardPosition);
  		this.selectedCard = (selected instanceof CardItem.Card) ? (CardItem.Card) selected : null;
  		// Same as selectedCard != null, since selectedCard is either a CardItem.Card or null.
  		this.hasSelectedCard = this.selectedCard instanceof CardItem.Card;
  		this.isAmountValid = amount != 0.0F
  			&& this.selectedCard instanceof CardItem.Card
  			&& amount >= minAmount;
  	}

  	// Constructeur avec valeurs par défaut : les bits de mask choisissent les défauts
  	public State(
  		List cardList,
  		int cardPosition,
  		float amount,
  		boolean getCardsLoading,
  		boolean deleteLoading,
  		boolean addingFundsLoading,
  		Throwable error,
  		Throwable getCardsError,
  		int minAmount,
  		boolean urlLoading,
  		Project project,
  		int mask)
  	{
  		// A set bit picks the default for its parameter, the reverse of copy. For example, 0x1
  		// gives a one-item list holding CardItem.Empty, 0x8 forces getCardsLoading true and 0x400
  		// gives a null project. Bits 0x40 and 0x80 have no effect because error and getCardsError
  		// are always passed as null.
  		this((mask & 1) != 0 ? Collections.singletonList(CardItem.Empty.INSTANCE) : cardList,
  			(mask & 2) != 0 ? 0 : cardPosition,
  			(mask & 4) != 0 ? 0.0F : amount,
  			(mask & 8) != 0 ? true : getCardsLoading,
  			(mask & 0x10) != 0 ? false : deleteLoading,
  			(mask & 0x20) != 0 ? false : addingFundsLoading,
  			null,
  			null,
  			(mask & 0x100) != 0 ? 0 : minAmount,
  			(mask & 0x200) == 0 ? urlLoading : false,
  			(mask & 0x400) == 0 ? project : null);
  	}

  	public List<Checked<CardItem>> getCardItems()
  	{
  		final Iterable<CardItem> cards = this.cardList;
  		final Collection<Checked<CardItem>> items = new ArrayList<Checked<CardItem>>(
  			Preconditions.collectionSizeOrDefault(cards, 10));

  		for (CardItem item : cards)
  		{
  			// Selection is decided by indexOf, which finds the first equal item. If two equal
  			// items sit at 0 and 2 with cardPosition 2, both report index 0 and neither is marked.
  			final boolean isSelected = (this.cardPosition == this.cardList.indexOf(item));
  			items.add(new Checked<CardItem>(item, isSelected));
  		}

  		return (List<Checked<CardItem>>) items;
  	}

  	// --- copy$default : les bits de mask gardent les valeurs courantes
  	public static State copy(
  		State state,
  		List cardList,
  		int cardPosition,
  		float amount,
  		boolean getCardsLoading,
  		boolean deleteLoading,
  		boolean addingFundsLoading,
  		Throwable error,
  		Throwable getCardsError,
  		int minAmount,
  		boolean urlLoading,
  		Project project,
  		int mask)
  	{
  		// Here a set bit keeps the current value from state and a clear bit takes the argument.
  		// For example, mask 2045 (0x7FD) clears only 0x2, so only cardPosition changes, and the
  		// main constructor recomputes the derived fields.
  		List newCardList = (mask & 1) != 0 ? state.cardList : cardList;
  		int newCardPosition = (mask & 2) != 0 ? state.cardPosition : cardPosition;
  		float newAmount = (mask & 4) != 0 ? state.amount : amount;
  		boolean newGetCardsLoading = (mask & 8) != 0 ? state.getCardsLoading : getCardsLoading;
  		boolean newDeleteLoading = (mask & 0x10) != 0 ? state.deleteLoading : deleteLoading;
  		boolean newAddingFundsLoading = (mask & 0x20) != 0 ? state.addingFundsLoading : addingFundsLoading;
  		Throwable newError = (mask & 0x40) != 0 ? state.error : error;
  		Throwable newGetCardsError = (mask & 0x80) != 0 ? state.getCardsError : getCardsError;
  		int newMinAmount = (mask & 0x100) != 0 ? state.minAmount : minAmount;
  		boolean newUrlLoading = (mask & 0x200) != 0 ? state.urlLoading : urlLoading;
  		Project newProject = (mask & 0x400) != 0 ? state.project : project;
  		Objects.requireNonNull(state);
  		return new State(
  			newCardList,
  			newCardPosition,
  			newAmount,
  			newGetCardsLoading,
  			newDeleteLoading,
  			newAddingFundsLoading,
  			newError,
  			newGetCardsError,
  			newMinAmount,
  			newUrlLoading,
  			newProject
  		);
  	}

  	// --- toString()
  	@Override
  	public String toString()
  	{
  		// selectedCard, hasSelectedCard and isAmountValid are left out here and in equals and
  		// hashCode; as they follow from the listed fields, equal states still agree on them.
  		return "State(cardList=" + cardList
  			+ ", cardPosition=" + cardPosition
  			+ ", amount=" + amount
  			+ ", getCardsLoading=" + getCardsLoading
  			+ ", deleteLoading=" + deleteLoading
  			+ ", addingFundsLoading=" + addingFundsLoading
  			+ ", error=" + error
  			+ ", getCardsError=" + getCardsError
  			+ ", minAmount=" + minAmount
  			+ ", urlLoading=" + urlLoading
  			+ ", project=" + project
  			+ ")";
  	}

  	// --- hashCode()
  	@Override
  	public int hashCode()
  	{
  		int result = cardList != null ? cardList.hashCode() : 0;
  		result = 31 * result + cardPosition;
  		// floatToIntBits matches the Float.compare test in equals: both treat NaN as equal to
  		// itself and tell 0.0 from -0.0, so equal states hash alike.
  		result = 31 * result + Float.floatToIntBits(amount);
  		result = 31 * result + (getCardsLoading ? 1 : 0);
  		result = 31 * result + (deleteLoading ? 1 : 0);
  		result = 31 * result + (addingFundsLoading ? 1 : 0);
  		result = 31 * result + (error != null ? error.hashCode() : 0);
  		result = 31 * result + (getCardsError != null ? getCardsError.hashCode() : 0);
  		result = 31 * result + minAmount;
  		result = 31 * result + (urlLoading ? 1 : 0);
  		result = 31 * result + (project != null ? project.hashCode() : 0);
  		return result;
  	}

  	// --- equals()
  	@Override
  	public boolean equals(Object other)
  	{
  		if (this == other) return true;
  		if (!(other instanceof State)) return false;
  		final State that = (State) other;

  		return Equality.areEqual(this.cardList, that.cardList)
  			&& this.cardPosition == that.cardPosition
  			&& Float.compare(this.amount, that.amount) == 0
  			&& this.getCardsLoading == that.getCardsLoading
  			&& this.deleteLoading == that.deleteLoading
  			&& this.addingFundsLoading == that.addingFundsLoading
  			&& Equality.areEqual(this.error, that.error)
  			&& Equality.areEqual(this.getCardsError, that.getCardsError)
  			&& this.minAmount == that.minAmount
  			&& this.urlLoading == that.urlLoading
  			&& Equality.areEqual(this.project, that.project);
  	}
  }

  /**
   * Messages for CardStateReducer; every subclass calls super(null), reaching the marker
   * constructor.
   */
  public static abstract class Action
  {
    public Action() {}

    public Action(DefaultConstructorMarker marker) {}

    /**
     * Compared by position value, so two instances with the same index are equal.
     */
    public static final class CardPositionSet extends CardBindViewModel.Action
    {
      public final int position;

      public CardPositionSet(int position)
      {
        super(null);
        this.position = position;
      }

      @Override
      public boolean equals(Object other)
      {
        if (this == other) return true;
        if (!(other instanceof CardPositionSet)) return false;
        return this.position == ((CardPositionSet) other).position;
      }

      @Override
      public int hashCode()
      {
        return position;
      }

      @Override
      public String toString()
      {
        return "CardPositionSet(position=" + position + ")";
      }
    }

    /**
     * Left holds a load failure and Right the loaded Card list; the reducer takes a different
     * branch for each.
     */
    public static final class GetCards extends CardBindViewModel.Action
    {
      public final Either<Throwable, List<Card>> either;

      public GetCards(Either<? extends Throwable, ? extends List<Card>> either)
      {
        super(null);
        // The cast goes through raw Either to drop the wildcards; nothing is checked at runtime.
        this.either = (Either<Throwable, List<Card>>) (Either) either;
      }

      @Override
      public boolean equals(Object other)
      {
        if (this == other) return true;
        if (!(other instanceof GetCards)) return false;
        return Equality.areEqual(this.either, ((GetCards) other).either);
      }

      @Override
      public int hashCode()
      {
        return either != null ? either.hashCode() : 0;
      }

      @Override
      public String toString()
      {
        return "GetCards(either=" + either + ")";
      }
    }

    /**
     * Has no equals override, so instances compare by identity; the reducer still matches any
     * instance because it tests with instanceof.
     */
    public static final class CardDeleted extends CardBindViewModel.Action
    {
      public static final CardBindViewModel.Action.CardDeleted INSTANCE = new CardDeleted();

      public CardDeleted()
      {
        super(null);
      }
    }

    /**
     * balance is not read by the reducer, which for this action only clears addingFundsLoading and
     * error.
     */
    public static final class AddingFundsResponse extends CardBindViewModel.Action
    {
      public final int balance;

      public AddingFundsResponse(int balance)
      {
        super(null);
        this.balance = balance;
      }

      @Override
      public boolean equals(Object other)
      {
        if (this == other) return true;
        if (!(other instanceof AddingFundsResponse)) return false;
        return this.balance == ((AddingFundsResponse) other).balance;
      }

      @Override
      public int hashCode()
      {
        return balance;
      }

      @Override
      public String toString()
      {
        return "AddingFundsResponse(balance=" + balance + ")";
      }
    }

    /**
     * Kept as text; the reducer parses it as a float or an int depending on project.needDiv.
     */
    public static final class AmountChanged extends CardBindViewModel.Action
    {
      public final String amount;

      public AmountChanged(String amount)
      {
        super(null);
        this.amount = amount;
      }

      @Override
      public boolean equals(Object other)
      {
        if (this == other) return true;
        if (!(other instanceof AmountChanged)) return false;
        return Equality.areEqual(this.amount, ((AmountChanged) other).amount);
      }

      @Override
      public int hashCode()
      {
        return amount != null ? amount.hashCode() : 0;
      }

      @Override
      public String toString()
      {
        return "AmountChanged(amount=" + amount + ")";
      }
    }

    /**
     * The reducer matches this, AddFunds, CardsLoading and UrlLoading with Equality.areEqual
     * against INSTANCE, and none overrides equals. Only the shared INSTANCE is recognised; a new
     * instance reaches UnreachableStateException.
     */
    public static final class DeleteCard extends CardBindViewModel.Action
    {
      public static final CardBindViewModel.Action.DeleteCard INSTANCE = new DeleteCard();

      public DeleteCard()
      {
        super(null);
      }
    }

    public static final class AddFunds extends CardBindViewModel.Action
    {
      public static final CardBindViewModel.Action.AddFunds INSTANCE = new AddFunds();

      public AddFunds()
      {
        super(null);
      }
    }

    public static final class CardsLoading extends CardBindViewModel.Action
    {
      public static final CardBindViewModel.Action.CardsLoading INSTANCE = new CardsLoading();

      public CardsLoading()
      {
        super(null);
      }
    }

    public static final class UrlLoading extends CardBindViewModel.Action
    {
      public static final CardBindViewModel.Action.UrlLoading INSTANCE = new UrlLoading();

      public UrlLoading()
      {
        super(null);
      }
    }

    /**
     * url is not used by the reducer, which only clears urlLoading; the URL_LOADED_MATCHER
     * subscription in onBind receives the action.
     */
    public static final class UrlLoaded extends CardBindViewModel.Action
    {
      public final String url;

      public UrlLoaded(String url)
      {
        super(null);
        this.url = url;
      }

      @Override
      public boolean equals(Object other)
      {
        if (this == other) return true;
        if (!(other instanceof UrlLoaded)) return false;
        return Equality.areEqual(this.url, ((UrlLoaded) other).url);
      }

      @Override
      public int hashCode()
      {
        return url != null ? url.hashCode() : 0;
      }

      @Override
      public String toString()
      {
        return "UrlLoaded(url=" + url + ")";
      }
    }

    /**
     * The reducer stores error in State.error and clears the delete, adding-funds and url loading
     * flags, leaving getCardsLoading as it was.
     */
    public static final class Error extends CardBindViewModel.Action
    {
      public final Throwable error;

      public Error(Throwable error)
      {
        super(null);
        this.error = error;
      }

      @Override
      public boolean equals(Object other)
      {
        if (this == other) return true;
        if (!(other instanceof Error)) return false;
        return Equality.areEqual(this.error, ((Error) other).error);
      }

      @Override
      public int hashCode()
      {
        return error != null ? error.hashCode() : 0;
      }

      @Override
      public String toString()
      {
        return "Error(error=" + error + ")";
      }
    }
  }
}
