/*
 * Shows a screen with a horizontally snapping list of cards, a counter row, an amount field and a
 * button, and redraws them from CardBindViewModel state in render(). The view model is created
 * lazily through presenterHolder and tied to the lifecycle in onCreate. User actions leave as
 * observables: card taps, snapped positions, dialog confirmations and retry buttons emit into the
 * private EventSubjectImpl fields, while toolbar, navigation, button and text events are wrapped
 * straight from the views. Dialogs are handed to dialogDelegate, and publicOfferManager is bound
 * in onStart and unbound in onStop.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.vtaxi.app.R
import kotlinx.android.synthetic.main.screen_adding_funds.*
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.utils.dialog.LoaderDelegate
import ru.syrelio.view.insets.WindowInsets
import com.jakewharton.rxbinding3.appcompat.itemClicks
import kotlin.Function0
import kotlin.Function1
import kotlin.Pair

class AddingFundsFragment : BaseFragment(), NavigationHost, ChatView, OnSnapPositionChangeListener {
  private val dialogDelegate = DialogDelegate(this)
  private val loaderDelegate = LoaderDelegate(this)
  /**
   * Each subject below is emitted from a view callback or dialog button and returned by one of the
   * observable getters further down, for example deleteCardEvents by deleteCardClicks.
   */
  private val deleteCardEvents = EventSubjectImpl<Unit>()
  private val addFundsSubject = EventSubjectImpl<Unit>()
  private val cardSelectEvents = EventSubjectImpl<Int>()
  private val retryEvents = EventSubjectImpl<Unit>()
  private val acceptEvents = EventSubjectImpl<Unit>()

  /**
   * Builds the CardBindViewModel on first access from dependencies found via findDependency, then
   * wraps it in DelegatingHolder2, so nothing is built until the holder is first used.
   */
  private val presenterHolder: PresenterHolder<ViewModelHolder> = createLazyProvider(this) {
    val addressService = findDependency<AppComponent>()
    val dependency = findDependency<Stateful>()
    val viewModel = CardBindViewModel(
      dependency.taskQueue,
      ClientSession(addressService.solver, addressService.jsonConverter),
      addressService.environment(),
      addressService.appSettings()
    )
    DelegatingHolder2(viewModel)
  }

  override fun scopeHolder(): PresenterHolder<ViewModelHolder> = presenterHolder

  private val publicOfferManager = CustomTabsHelper()

  init {
    layoutRes = R.layout.screen_adding_funds
  }

  /**
   * Copies every inset change onto the root view's padding, replacing any padding it had before.
   */
  private class PaddingInsetsListener(private val view: View) : InsetsListener2 {
    override fun onInsetsChanged(it: Rect) {
      view.setPadding(it.left, it.top, it.right, it.bottom)
    }
  }

  private val counterItem: ItemBinding<Checked<CardItem>> = ItemBinding(
    CardItemFilter.counter,
    CardListInflater(R.layout.view_counter),
    CardsStateBinder
  )

  /**
   * Tapping a card emits addFundsSubject, which showEmpty exposes. The title falls back to the
   * add-card string when the element is not a CardItem.Card.
   */
  private val cardItem: ItemBinding<Checked<CardItem>> = ItemBinding(
    CardItemFilter.card,
    CardListInflater(R.layout.view_card),
    {
      it.itemView.findViewById<MaterialCardView>(R.id.cardView).setOnClickListener {
        addFundsSubject.emit(Unit)
      }
      it.bind { _ -> it.itemView.findViewById<TextView>(R.id.cardTitle).text = (it.getItem().element as? CardItem.Card)?.title ?: getString(R.string.adding_funds_add_card) }
    }
  )

  /**
   * cardsAdapter can show the loading, error and empty placeholders as well as cards.
   * counterAdapter only has the counter item and an empty title.
   */
  private var cardsAdapter = DelegatingAdapter<Any>(
    ItemDiffer(),
    cardItem,
    emptyLoadingState(),
    errorState(),
    emptyStateTitle()
  )

  private var counterAdapter = DelegatingAdapter<Any>(
    ItemDiffer(),
    counterItem,
    emptyStateTitle()
  )

  /**
   * Both error states appear in cardList through render(). Their buttons invoke RetryAction, which
   * emits retryEvents.
   */
  private val networkErrorState = ErrorState(
    icon = R.drawable.ic_warning_100,
    title = R.string.network_unavailable_large,
    buttonTitle = R.string.retry,
    buttonAction = RetryAction(0, this)
  )

  private val unknownErrorState = ErrorState(
    icon = R.drawable.ic_unknown_100,
    title = R.string.something_went_wrong_large,
    buttonTitle = R.string.retry,
    buttonAction = RetryAction(1, this)
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    bindLifecycle(
      presenterHolder.get().state,
      lifecycle,
      this,
      ProfileAction.START_STOP
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    WindowInsets.instance.subscribe(viewLifecycleOwner, PaddingInsetsListener(view))
    cardList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    val snapHelper = CenteredSnapHelper()
    // The scroll listener reports snapped positions back through onPositionChanged, so snapHelper
    // is attached to cardList before the listener is added.
    val listener = SnapPositionListener(snapHelper, this)
    snapHelper.attachToRecyclerView(cardList)
    cardList.addOnScrollListener(listener)
    cardList.adapter = cardsAdapter
    // The decoration receives the index of the cardItem delegate in cardsAdapter together with
    // four pixel sizes converted from dimenToPx.
    cardList.addItemDecoration(
      ItemSpacingDecoration(
        this,
        cardsAdapter.indexOfDelegate(cardItem),
        view.context.dimenToPx(24),
        view.context.dimenToPx(16),
        view.context.dimenToPx(12),
        view.context.dimenToPx(16)
      )
    )
    // Turning off item animations makes submitted lists appear at once, with no change animation.
    cardList.itemAnimator = null

    counter.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    // The counter list is disabled and only mirrors cardItems submitted in render().
    counter.isEnabled = false
    counter.adapter = counterAdapter
    counter.itemAnimator = null
    counter.addItemDecoration(
      SpacingItemDecoration(
        Pair(
          counterAdapter.indexOfDelegate(counterItem), SpacingItemDecoration.Spacing(
            view.context.dimenToPx(8), view.context.dimenToPx(0), view.context.dimenToPx(8), view.context.dimenToPx(0)
          )
        )
      )
    )
  }

  override fun onPause() {
    super.onPause()
    // Hides the keyboard on pause; onResume puts focus back on amountInput.
    requireView().hideKeyboard()
  }

  override fun onResume() {
    super.onResume()
    focusView(amountInput)
  }

  override fun showItem(cardsize: Int, project: Project?) {
    // The message is formatted with cardsize and the project's currency symbol. It falls back to
    // the ruble string when project is null.
    val dialog = AlertDialogBuilder(requireContext())
      .setTitle(R.string.dialog_title_adding_funds)
      .setIcon(R.drawable.ic_round_done_24)
      .setMessage(
        getString(
          R.string.dialog_message_adding_funds,
          cardsize,
          project?.currencySymbol ?: getString(R.string.ruble)
        )
      )
      .setPositiveButton(R.string.clear, null)
      .create()
    dialogDelegate.setDialog(dialog)
    dialog.show()
  }

  override fun showMessage(message: String, callback: Theme) {
    publicOfferManager.launch(
      requireContext(),
      message,
      callback
    )
  }

  override fun setProgress(progress: Int) {
    // progress is passed to TextView.setText(int), so it is read as a string resource id.
    // LinkMovementMethod makes links in that text clickable.
    val textView = View.inflate(requireContext(), R.layout.view_dialog_message_public_offer, null) as TextView
    textView.movementMethod = LinkMovementMethod.getInstance()
    textView.setText(progress)
    val alertDialog = AlertDialogBuilder(requireContext())
      .setTitle(R.string.caution)
      .setView(textView)
      .setPositiveButton(R.string.to_accept) { _, _ ->
        acceptEvents.emit(Unit)
      }
      .setNegativeButton(R.string.to_deny, null)
      .create()
    dialogDelegate.setDialog(alertDialog)
    alertDialog.show()
  }

  override fun showLoading(): Observable<Unit> {
    // Each toolbar menu click is mapped to Unit through MenuItemNoOp.
    return MappedObservable(RxSource(toolbar.itemClicks()), MenuItemNoOp)
  }

  override fun getSelectedIndex(): Observable<Int> = cardSelectEvents
  override fun onPositionChanged(position: Int) {
    cardSelectEvents.emit(position)
  }

  override fun onBack(): Observable<*> {
    return this.retryEvents
  }

  /**
   * Either mode emits retryEvents on the owning fragment, which onBack exposes.
   */
  class RetryAction(val mode: Int, val owner: AddingFundsFragment) : Function0<Unit> {
    override fun invoke() {
      if (mode == 0)
        owner.retryEvents.emit(Unit)
      else
        owner.retryEvents.emit(Unit)
    }
  }

  override fun navigationClicks(): Observable<*> {
    return ToolbarNavigationSource(toolbar)
  }

  override fun getSubtitle(): Observable<CharSequence> {
    return TextChangesObservable(amountInput, false)
  }

  override fun setTitle(message: String) {
    val dialog = AlertDialogBuilder(requireContext())
      .setTitle(R.string.dialog_title_delete_card)
      .setMessage(getString(R.string.dialog_message_delete_card, message))
      .setPositiveButton(getString(R.string.yes)) { _, _ -> deleteCardEvents.emit(Unit) }
      .setNegativeButton(R.string.no, null)
      .create()
    dialogDelegate.setDialog(dialog)
    dialog.show()
  }

  override fun showEmpty(): Observable<Unit> = addFundsSubject
  override fun showError(it: Throwable) {
    // A NetworkError and any exception type other than ErrorCodeException get fixed strings. An
    // ErrorCodeException shows its own localized message, or an empty string when that is null.
    val message = when (it) {
      is NetworkError -> getString(R.string.network_unavailable)
      is ErrorCodeException -> it.localizedMessage.orEmpty()
      else -> getString(R.string.something_went_wrong_try_later)
    }
    Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).apply {
      // Anchoring places the snackbar above addingFundsButton.
      anchorView = addingFundsButton
    }.show()
  }

  override fun deleteCardClicks(): Observable<Unit> = deleteCardEvents
  override fun onRefresh(): Observable<*> = acceptEvents
  override fun onStart() {
    super.onStart()
    // Binding uses the activity and unbinding uses the context. The two calls must stay paired
    // across onStart and onStop.
    publicOfferManager.bind(requireActivity())
  }

  override fun onStop() {
    super.onStop()
    publicOfferManager.unbind(requireContext())
  }

  override fun addFundsClicks(): Observable<Unit> {
    return ClickObservable(addingFundsButton)
  }

  override fun render(state: CardBindViewModel.State) {
    // Loading wins over an error, and an error wins over content. In the loading and error cases
    // only cardsAdapter changes, so counterAdapter keeps its last list.
    when {
      state.getCardsLoading ->
        with(cardList) {
          layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT
          // Setting layoutParams back onto the view asks for a new layout, so the height change
          // above takes effect.
          layoutParams = layoutParams
          cardsAdapter.submitList(listOf(LoadingItem))
        }

      state.getCardsError != null ->
        with(cardList) {
          layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT
          layoutParams = layoutParams
          when (state.getCardsError) {
            is NetworkError ->
              cardsAdapter.submitList(listOf(networkErrorState))
            else ->
              cardsAdapter.submitList(listOf(unknownErrorState))
          }
        }

      else ->
        with(cardList) {
          layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
          layoutParams = layoutParams
          cardsAdapter.submitList(state.cardItems)
          counterAdapter.submitList(state.cardItems)
        }
    }

    with(toolbar.menu) {
      // Every toolbar item is shown only while a card is selected.
      repeat(this.size()) { index -> getItem(index).isVisible = state.hasSelectedCard }
    }
    val enteredAmount = state.amount
    // A zero amount shows as an empty field rather than "0".
    val amountStringValue = if (enteredAmount == 0f) "" else formatNumber(enteredAmount)
    if (EditTextUtils.setTextIfChanged(amountInput, amountStringValue)) {
      // Moves the cursor to the end only when setTextIfChanged reports that it changed the text,
      // which keeps user typing undisturbed.
      amountInput.setSelection(amountStringValue.length)
    }
    // The error shows only for a non-zero amount below minAmount. For example, with minAmount 100,
    // an amount of 50 shows it, while 0 or 150 clear it.
    amountLayout.error = if (enteredAmount != 0f && enteredAmount < state.minAmount) getString(
      R.string.adding_funds_min_amount,
      state.project?.currencySymbol ?: getString(R.string.ruble)
    ) else ""
    addingFundsButton.isEnabled = state.isAmountValid
    addingFundsButton.setLoading(state.addingFundsLoading)
    // With a null project the suffix keeps its previous value.
    state.project?.let {
      amountLayout.suffixText = it.currencySymbol
    }
    loaderDelegate.setLoaderVisible(
      state.deleteLoading ||
          state.urlLoading
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  object MenuItemNoOp : Function1<MenuItem, Unit> {
    override fun invoke(item: MenuItem) {
    }
  }

  /**
   * Sets the attach and bind callbacks on each counter item holder.
   */
  object CardsStateBinder : Function1<ItemViewHolder<Checked<CardItem>>, Unit> {
    override fun invoke(holder: ItemViewHolder<Checked<CardItem>>) {
      holder.setAttachCallback(WaitItemAttach(holder))
      holder.setBindCallback(CardCounterUpdater(holder))
    }
  }

  private class CenteredSnapHelper : LinearSnapHelper() {
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
      if (layoutManager !is LinearLayoutManager) {
        return super.findSnapView(layoutManager)
      }
      // Returns null, so no snap happens, when findFirstCompletelyVisibleItemPosition gives -1.
      val hasCenterItem = layoutManager.findFirstCompletelyVisibleItemPosition() != -1 &&
        layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.itemCount
      return if (hasCenterItem) super.findSnapView(layoutManager) else null
    }
  }


  class CardListInflater(val layoutRes: Int) : (ViewGroup) -> View {
    override fun invoke(parent: ViewGroup): View {
      // attachToRoot is false because RecyclerView adds item views itself.
      return LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    }
  }

  /**
   * Accepts any Checked item, whatever its type argument.
   */
  open class CardItemFilter : (Any) -> Boolean {
    override fun invoke(model: Any): Boolean {
      return model is Checked<*>
    }

    companion object {
      /**
       * card and counter are separate instances with the same test, so each ItemBinding gets its
       * own filter object.
       */
      val card = CardItemFilter()
      val counter = CardItemFilter()
    }
  }
}
