package unnamed;

public final class PageErrorMapper extends Lambda implements Function1<Throwable, SubscribableSource<? extends EmailViewModel.EmailAction>> {
    public final TokenLoader source;

    @Override
    public Object invoke(Object value) {
        Throwable error = (Throwable) value;
        SubscribableSource result;
        // A refused code (CodeException) also emits the resend countdown of its seconds, after the
        // failure response. Any other error yields only the failure response as a single value.
        if (error instanceof CodeException) {
            result = FlowKt.startWith(
                    EmailViewModel.createRetryDelay(source.viewModel, ((CodeException) error).result),
                    new EmailViewModel.EmailAction.EmailSaveResponse(new Outcome.Failure<>(error)));
        } else {
            EmailViewModel.EmailAction.EmailSaveResponse response = new EmailViewModel.EmailAction.EmailSaveResponse(new Outcome.Failure<>(error));
            result = new ResultWrapper(response);
        }
        return result;
    }

    public PageErrorMapper(TokenLoader source) {
        super(1);
        this.source = source;
    }
}
