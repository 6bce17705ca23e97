package unnamed;

import java.util.List;

/**
 * The payment settings model's (PaymentSettingsViewModel) stream pieces: the view's intents, the
 * loads (cards refresh, card delete, card registration page) as actions, and the handlers that
 * hand dialogs, pages, errors and the chosen method to the view and the card store.
 */
final class PaymentMethodsLoadedMapper extends Lambda implements Function1<List<PaymentMethod>, PaymentSettingsViewModel.CardBindingAction> {
    static final PaymentMethodsLoadedMapper INSTANCE = new PaymentMethodsLoadedMapper();

    PaymentMethodsLoadedMapper() {
        super(1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object methods) {
        return new PaymentSettingsViewModel.CardBindingAction.PaymentMethodsLoaded((List<PaymentMethod>) methods);
    }
}

/** Pull-to-refresh of the list. */
final class RefreshIntentFilter extends Lambda implements Function1<OrdersView, SubscribableSource<kotlin.Unit>> {
    static final RefreshIntentFilter INSTANCE = new RefreshIntentFilter();

    RefreshIntentFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((OrdersView) view).observeRetry();
    }
}

/** The toolbar's edit item. */
final class EditIntentFilter extends Lambda implements Function1<OrdersView, SubscribableSource<kotlin.Unit>> {
    static final EditIntentFilter INSTANCE = new EditIntentFilter();

    EditIntentFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((OrdersView) view).observeLoad();
    }
}

/** A tap on the edit item flips the edit mode (Confirm). */
final class EditIntentMapper extends Lambda implements Function1<Object, PaymentSettingsViewModel.CardBindingAction> {
    static final EditIntentMapper INSTANCE = new EditIntentMapper();

    EditIntentMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object tap) {
        return PaymentSettingsViewModel.CardBindingAction.Confirm.INSTANCE;
    }
}

/** Cards confirmed for deletion in the view's dialog. */
final class DeleteIntentFilter extends Lambda implements Function1<OrdersView, SubscribableSource<PaymentMethod.CardMethod>> {
    static final DeleteIntentFilter INSTANCE = new DeleteIntentFilter();

    DeleteIntentFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((OrdersView) view).observeSelection();
    }
}

/** The public offer accepted: the card registration page is asked for. */
final class LinkIntentFilter extends Lambda implements Function1<OrdersView, SubscribableSource<kotlin.Unit>> {
    static final LinkIntentFilter INSTANCE = new LinkIntentFilter();

    LinkIntentFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((OrdersView) view).observeEvents();
    }
}

/** An error of a load as the model's LoadFailed, the last action of that load. */
final class CardSettingsFailure extends Lambda implements Function1<Throwable, Object> {
    CardSettingsFailure() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        return new PaymentSettingsViewModel.CardBindingAction.LoadFailed((Throwable) error);
    }
}

/** Deletes the card (DELETE acquiring/cards/{uid}): Reset (deleting), then Dismiss or LoadFailed. */
final class DeleteCardLoader extends Lambda implements Function1<PaymentMethod.CardMethod, Observable<PaymentSettingsViewModel.CardBindingAction>> {
    final PaymentSettingsViewModel model;

    DeleteCardLoader(PaymentSettingsViewModel model) {
        super(1);
        this.model = model;
    }

    @Override
    public Object invoke(Object card) {
        Observable<PaymentSettingsViewModel.CardBindingAction> done = AsyncUtils.andThen(
                model.repository.removeCard(((PaymentMethod.CardMethod) card).uid),
                new JustSource<>(PaymentSettingsViewModel.CardBindingAction.Dismiss.INSTANCE));
        return FlowKt.onErrorReturn(FlowKt.startWith(done, PaymentSettingsViewModel.CardBindingAction.Reset.INSTANCE),
                new CardSettingsFailure());
    }
}

/**
 * The card registration page (acquiring/cards/register): Cancel (the page loading), then
 * UrlLoaded or LoadFailed.
 */
final class CardLinkLoader extends Lambda implements Function1<Object, Observable<PaymentSettingsViewModel.CardBindingAction>> {
    final PaymentSettingsViewModel model;

    CardLinkLoader(PaymentSettingsViewModel model) {
        super(1);
        this.model = model;
    }

    @Override
    public Object invoke(Object trigger) {
        Observable<PaymentSettingsViewModel.CardBindingAction> url = FlowKt.map(new FlowSource<String>(model.repository.registerCard()),
                new UrlLoadedMapper2());
        return FlowKt.onErrorReturn(FlowKt.startWith(url, PaymentSettingsViewModel.CardBindingAction.Cancel.INSTANCE),
                new CardSettingsFailure());
    }
}

final class UrlLoadedMapper2 extends Lambda implements Function1<String, PaymentSettingsViewModel.CardBindingAction> {
    UrlLoadedMapper2() {
        super(1);
    }

    @Override
    public Object invoke(Object url) {
        return new PaymentSettingsViewModel.CardBindingAction.UrlLoaded((String) url);
    }
}

/**
 * The current booking with the saved cards: edit mode is offered only without a booking and
 * with a saved card.
 */
final class AccountCardsCombiner extends Lambda implements Function2<Object, List<Card>, PaymentSettingsViewModel.CardBindingAction> {
    static final AccountCardsCombiner INSTANCE = new AccountCardsCombiner();

    AccountCardsCombiner() {
        super(2);
    }

    @Override
    public Object invoke(Object booking, Object cards) {
        boolean hasCards = cards != null && !((List<?>) cards).isEmpty();
        return new PaymentSettingsViewModel.CardBindingAction.SetEditMode(booking == null && hasCards);
    }
}

/** A change of the chosen method re-marks the list (Delete). */
final class SelectedMethodMapper extends Lambda implements Function1<Object, PaymentSettingsViewModel.CardBindingAction> {
    static final SelectedMethodMapper INSTANCE = new SelectedMethodMapper();

    SelectedMethodMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object method) {
        return PaymentSettingsViewModel.CardBindingAction.Delete.INSTANCE;
    }
}

/** 0: the toolbar's back closes the screen through the router; 1: the add-card row shows the public offer. */
final class IndexedHandler extends Lambda implements Function1<Object, UnitValue> {
    final int kind;
    final Object target;

    IndexedHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object tap) {
        if (kind == 0) {
            ((PaymentSettingsViewModel) target).config.navigateBack();
        } else {
            ((OrdersView) target).showPublicOfferDialog();
        }
        return UnitValue.INSTANCE;
    }
}

/**
 * A tapped row: a card marked DELETE asks for the delete confirmation; any other method becomes
 * the chosen one (kept by the card store) unless it is chosen already.
 */
final class SelectionHandler extends Lambda implements Function1<PaymentMethodItem, UnitValue> {
    final PaymentSettingsViewModel model;
    final OrdersView view;

    SelectionHandler(PaymentSettingsViewModel model, OrdersView view) {
        super(1);
        this.model = model;
        this.view = view;
    }

    @Override
    public Object invoke(Object row) {
        PaymentMethodItem item = (PaymentMethodItem) row;
        if (item.selection == PaymentMethodItem.Selection.DELETE && item.method instanceof PaymentMethod.CardMethod) {
            view.showDeleteCardDialog((PaymentMethod.CardMethod) item.method);
        } else if (item.selection != PaymentMethodItem.Selection.CHECK && item.enabled) {
            model.cardSource.savePaymentMethod(item.method);
        }
        return UnitValue.INSTANCE;
    }
}

/** The model's actions of one case. */
final class ActionFilters extends Lambda implements Function1<Object, Boolean> {
    static final ActionFilters URL_LOADED = new ActionFilters(PaymentSettingsViewModel.CardBindingAction.UrlLoaded.class);
    static final ActionFilters LOAD_FAILED = new ActionFilters(PaymentSettingsViewModel.CardBindingAction.LoadFailed.class);

    final Class<?> type;

    ActionFilters(Class<?> type) {
        super(1);
        this.type = type;
    }

    @Override
    public Object invoke(Object action) {
        return type.isInstance(action);
    }
}

final class UrlExtractor extends Lambda implements Function1<Object, String> {
    static final UrlExtractor INSTANCE = new UrlExtractor();

    UrlExtractor() {
        super(1);
    }

    @Override
    public Object invoke(Object action) {
        return ((PaymentSettingsViewModel.CardBindingAction.UrlLoaded) action).url;
    }
}

final class ErrorExtractor extends Lambda implements Function1<Object, Throwable> {
    static final ErrorExtractor INSTANCE = new ErrorExtractor();

    ErrorExtractor() {
        super(1);
    }

    @Override
    public Object invoke(Object action) {
        return ((PaymentSettingsViewModel.CardBindingAction.LoadFailed) action).error;
    }
}

/** Opens the card registration page; when the client comes back from it the cards load again. */
final class UrlOpener extends Lambda implements Function1<String, UnitValue> {
    final PaymentSettingsViewModel model;
    final OrdersView view;

    UrlOpener(PaymentSettingsViewModel model, OrdersView view) {
        super(1);
        this.model = model;
        this.view = view;
    }

    @Override
    public Object invoke(Object url) {
        view.showDialog((String) url, () -> model.refreshTrigger.onNext(kotlin.Unit.INSTANCE));
        return UnitValue.INSTANCE;
    }
}

final class ErrorPresenter extends Lambda implements Function1<Throwable, UnitValue> {
    final OrdersView view;

    ErrorPresenter(OrdersView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object error) {
        view.showError((Throwable) error);
        return UnitValue.INSTANCE;
    }
}
