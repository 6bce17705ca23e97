/*
 * Builds, for each trigger, the stream of EmailAction values that loads a token for the email held
 * in the view model's state. When no email is set, the trigger yields an empty stream instead.
 * State is read each time invoke runs, not when the loader is built, so every trigger works with
 * the latest email.
 */
package unnamed;

public final class TokenLoader extends Lambda implements
        Function1<UnitValue, SubscribableSource<? extends EmailViewModel.EmailAction>> {

    public final EmailViewModel viewModel;

    /**
     * TokenLoader.
     *
     * @param viewModel Reference to view model to get state.
     */
    public TokenLoader(final EmailViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(final Object unitValue) {
        SubscribableSource result;
        // A null email ends in EmptySource, so the trigger emits no Loading action and sends no
        // request.
        if (((EmailViewModel.EmailState) viewModel.getState()).email != null) {
            final String email = ((EmailViewModel.EmailState) viewModel.getState()).email;
            if (email == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            // One ProfileStore is given both to the token request builder and to EmailSaver, so
            // the request and the save work against the same session.
            final ProfileStore session = viewModel.session;
            // Loading is emitted first. After that come the token request (on the io scheduler),
            // saving the email, mapping the result, and mapping errors to page errors.
            result = FlowKt.startWith(
                    Observables.onErrorResumeNext(
                            new FlatMapSource(
                                    new ObservableSubscribeOn(new SingleToObservable(
                                            new MappedSingle(
                                                    ModelMappersKt.toDataFlow(session.dispatcher,
                                                            new TokenRequestBuilder(session, email)),
                                                    new EmailSaver(session, email)
                                            )), Schedulers.io()),
                                    new EmailSaveHandler(this, email)
                            ),
                            new PageErrorMapper(this)
                    ),
                    EmailViewModel.EmailAction.Loading.INSTANCE
            );
        } else {
            result = EmptySource.INSTANCE;
        }
        return result;
    }
}
