package unnamed;

/**
 * A taken email (TokenLoader): the saved response with the address, then the resend countdown of
 * the seconds the backend answered (EmailSaver's result).
 */
public final class EmailSaveHandler extends Lambda implements Function1<Integer, SubscribableSource<EmailViewModel.EmailAction>> {
    public final TokenLoader loader;
    public final String email;

    public EmailSaveHandler(TokenLoader loader, String email) {
        super(1);
        this.loader = loader;
        this.email = email;
    }

    @Override
    public Object invoke(Object seconds) {
        return FlowKt.startWith(EmailViewModel.createRetryDelay(loader.viewModel, (Integer) seconds),
                (EmailViewModel.EmailAction) new EmailViewModel.EmailAction.EmailSaveResponse(new Outcome.Success<>(email)));
    }
}
