/*
 * Request configurator that sets the builder's url to a relative path listing one support issue's
 * messages, paged by limit and offset.
 */
package unnamed;

public final class IssueMessagesQuery extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final int issueId;
    public final int limit;
    public final int offset;

    @Override
    public Object invoke(Object builder) {
        ((HttpRequest.HttpRequestBuilder) builder).url = TextUtils2.buildRequestInt(TextUtils2.newBuilder("support/issues/")
                .append(this.issueId)
                .append("/messages?limit=")
                .append(this.limit)
                .append("&offset="), this.offset, 3);
        return UnitValue.INSTANCE;
    }

    public IssueMessagesQuery(int issueId, int limit, int offset) {
        // Passes 1 as the lambda's arity, matching the single builder argument.
        super(1);
        this.issueId = issueId;
        this.limit = limit;
        this.offset = offset;
    }
}
