package unnamed;

/**
 * A delete tap on the email screen: Loading, then settings/email/delete (on the io scheduler);
 * once the backend took it the stored email goes and the profile follows, and a deleted response
 * ends it; a failure becomes a failed delete response.
 */
public final class StateLoader extends Lambda implements Function1<UnitValue, SubscribableSource<EmailViewModel.EmailAction>> {
    public final EmailViewModel viewModel;

    public StateLoader(EmailViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object click) {
        final ProfileStore store = viewModel.session;
        final class Deleted extends Lambda implements Function1<HttpResponse, EmailViewModel.EmailAction> {
            Deleted() {
                super(1);
            }

            @Override
            public Object invoke(Object result) {
                // The app's answer handler: a refusal throws, else the stored email goes
                // and the profile follows.
                new EmailLogoutHandler(store).invoke(result);
                ((HttpResponse) result).close();
                return new EmailViewModel.EmailAction.EmailDeleteResponse(new Outcome.Success<>(UnitValue.INSTANCE));
            }
        }
        final class DeleteError extends Lambda implements Function1<Throwable, EmailViewModel.EmailAction> {
            DeleteError() {
                super(1);
            }

            @Override
            public Object invoke(Object error) {
                return new EmailViewModel.EmailAction.EmailDeleteResponse(new Outcome.Failure<>((Throwable) error));
            }
        }
        MappedSingle deleted = new MappedSingle(ModelMappersKt.toDataFlow(store.dispatcher, EmailDeleteSettingsRequest.INSTANCE), new Deleted());
        return FlowKt.startWith(
                FlowKt.catchErrors(new ObservableSubscribeOn(new SingleToObservable(deleted), Schedulers.io()), new DeleteError()),
                (EmailViewModel.EmailAction) EmailViewModel.EmailAction.Loading.INSTANCE);
    }
}
