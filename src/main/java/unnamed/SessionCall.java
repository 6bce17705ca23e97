package unnamed;

/** The CKassa wallet reply parsed with the session's JSON converter (a failed status throws). */
public final class SessionCall extends Lambda implements Function1<HttpResponse, CkassaInfo> {
    public final ClientSession session;

    public SessionCall(ClientSession session) {
        super(1);
        this.session = session;
    }

    public CkassaInfo invoke(HttpResponse response) {
        return JsonBodyParser.parseBody(this.session.config, response, new ItemListBase<CkassaInfo>() {}, true);
    }
}
