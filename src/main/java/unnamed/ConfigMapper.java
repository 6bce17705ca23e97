package unnamed;

/** The balance reply parsed with the session's JSON converter (a failed status throws). */
public final class ConfigMapper extends Lambda implements Function1<HttpResponse, BalanceItem> {
    public final ClientSession session;

    public ConfigMapper(ClientSession session) {
        super(1);
        this.session = session;
    }

    public BalanceItem invoke(HttpResponse response) {
        return JsonBodyParser.parseBody(this.session.config, response, new BalanceLoader(), true);
    }
}
