package unnamed;

import java.util.List;

/**
 * The payment sheet model's (CardBindingViewModel) stream pieces: the booking as "has a booking",
 * the methods with it as CardsLoaded, the view's refresh and input streams, the refresh and the
 * card registration as actions, and the consumers that hand errors, the offer dialog and the
 * registration page to the view.
 */
final class BookingMapper extends Lambda implements Function1<Booking, Boolean> {
    static final BookingMapper INSTANCE = new BookingMapper();

    BookingMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object booking) {
        return booking != null;
    }
}

final class PaymentMethodsCombiner extends Lambda implements Function2<List<PaymentMethod>, Boolean, CardBindingViewModel.Action> {
    static final PaymentMethodsCombiner INSTANCE = new PaymentMethodsCombiner();

    PaymentMethodsCombiner() {
        super(2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object methods, Object hasBooking) {
        return new CardBindingViewModel.Action.CardsLoaded((List<PaymentMethod>) methods, (Boolean) hasBooking);
    }
}

/** Pull-to-refresh of the sheet's list. */
final class RefreshRequestsGetter extends Lambda implements Function1<MessagesView, SubscribableSource<UnitValue>> {
    static final RefreshRequestsGetter INSTANCE = new RefreshRequestsGetter();

    RefreshRequestsGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((MessagesView) view).observeRetry();
    }
}

/** The list's inputs (methods picked, the add-card row). */
final class ViewEventsGetter extends Lambda implements Function1<MessagesView, SubscribableSource<ViewEvent>> {
    static final ViewEventsGetter INSTANCE = new ViewEventsGetter();

    ViewEventsGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((MessagesView) view).observeScroll();
    }
}

/** Loads the cards again (acquiring/cards): RefreshStarted, then RefreshFinished or LoadFailed. */
final class CardsRefreshMapper extends Lambda implements Function1<Object, Observable<CardBindingViewModel.Action>> {
    final CardBindingViewModel model;

    CardsRefreshMapper(CardBindingViewModel model) {
        super(1);
        this.model = model;
    }

    @Override
    public Object invoke(Object trigger) {
        Observable<CardBindingViewModel.Action> finished = AsyncUtils.andThen(model.cardRepository.refreshCards(),
                new JustSource<>(CardBindingViewModel.Action.RefreshFinished.INSTANCE));
        return FlowKt.onErrorReturn(FlowKt.startWith(finished, CardBindingViewModel.Action.RefreshStarted.INSTANCE), FailureMapper.instance);
    }
}

/**
 * The add-card row: LoadingStarted, then the card registration page (acquiring/cards/register) as
 * UrlLoaded, or LoadFailed. Picked methods are not actions of the model.
 */
final class ViewEventMapper extends Lambda implements Function1<ViewEvent, Observable<CardBindingViewModel.Action>> {
    final CardBindingViewModel model;

    ViewEventMapper(CardBindingViewModel model) {
        super(1);
        this.model = model;
    }

    @Override
    public Object invoke(Object event) {
        if (event != PaymentInput.AddCardClick.INSTANCE) {
            return EmptySource.INSTANCE;
        }
        Observable<CardBindingViewModel.Action> url = FlowKt.map(new FlowSource<String>(model.cardRepository.registerCard()), new UrlMapper());
        return FlowKt.onErrorReturn(FlowKt.startWith(url, CardBindingViewModel.Action.LoadingStarted.INSTANCE), FailureMapper.instance);
    }
}

final class UrlMapper extends Lambda implements Function1<String, CardBindingViewModel.Action> {
    UrlMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object url) {
        return new CardBindingViewModel.Action.UrlLoaded((String) url);
    }
}

/** The view's close stream shows the public offer dialog again (hideLoading). */
final class DialogConsumer extends Lambda implements Function1<Object, UnitValue> {
    final MessagesView view;

    DialogConsumer(MessagesView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object ignored) {
        view.hideLoading();
        return UnitValue.INSTANCE;
    }
}

final class PaymentErrorConsumer extends Lambda implements Function1<CardBindingViewModel.Action.LoadFailed, UnitValue> {
    final MessagesView view;

    PaymentErrorConsumer(MessagesView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object failed) {
        view.showError(((CardBindingViewModel.Action.LoadFailed) failed).error);
        return UnitValue.INSTANCE;
    }
}

/** Opens the card registration page; when the client comes back from it the cards load again. */
final class UrlConsumer extends Lambda implements Function1<CardBindingViewModel.Action.UrlLoaded, UnitValue> {
    final CardBindingViewModel model;
    final MessagesView view;

    UrlConsumer(CardBindingViewModel model, MessagesView view) {
        super(1);
        this.model = model;
        this.view = view;
    }

    @Override
    public Object invoke(Object loaded) {
        view.showDialog(((CardBindingViewModel.Action.UrlLoaded) loaded).url,
                () -> model.refreshTrigger.onNext(kotlin.Unit.INSTANCE));
        return UnitValue.INSTANCE;
    }
}
