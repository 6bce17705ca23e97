package unnamed;

public final class PageErrorMapper extends Lambda implements Function1<Throwable, SubscribableSource<? extends EmailViewModel.EmailAction>> {
    public final TokenLoader source;

    @Override
    public Object invoke(Object value) {
        Throwable error = (Throwable) value;
        SubscribableSource result;
        // A server error also emits an action mapped from its details, alongside the failure
        // response. Any other error yields only the failure response as a single value.
        if (error instanceof ServerException) {
            result = Sources.startWith(
                    EmailViewModel.mapAnalyticsException(source.viewModel, ((ServerException) error).details),
                    new EmailViewModel.EmailAction.EmailSaveResponse(new Outcome.Failure<>(error)));
        } else {
            EmailViewModel.EmailAction.EmailSaveResponse response = new EmailViewModel.EmailAction.EmailSaveResponse(new Outcome.Failure<>(error));
            result = new SingleValueSource(response);
        }
        return result;
    }

    public PageErrorMapper(TokenLoader source) {
        super(1);
        this.source = source;
    }
}
