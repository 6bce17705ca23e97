package unnamed;

/**
 * The accepted public offer asks for the card registration page: UrlLoading first, then UrlLoaded
 * with its URL (CardRepository.registerCard, on the io scheduler) or Error.
 */
public final class ExtractResultTransform extends Lambda implements Function1<Object, SubscribableSource<CardBindViewModel.Action>> {
    public final CardBindViewModel viewModel;

    public ExtractResultTransform(CardBindViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object unit) {
        MappedSingle<String, CardBindViewModel.Action> loaded = new MappedSingle<>(viewModel.cardRepository.registerCard(), new Function1<String, CardBindViewModel.Action>() {
            @Override
            public Object invoke(Object url) {
                return new CardBindViewModel.Action.UrlLoaded((String) url);
            }
        });
        return FlowKt.startWith(
                FlowKt.onErrorReturn(new ScheduledObservable<CardBindViewModel.Action>(new SingleAsSource<CardBindViewModel.Action>(loaded), SchedulerProvider.io()), ThrowableToErrorMapper.INSTANCE),
                CardBindViewModel.Action.UrlLoading.INSTANCE);
    }
}
