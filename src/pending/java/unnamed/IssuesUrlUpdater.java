package unnamed;

/* Задаёт в конфигурации запроса адрес списка обращений с лимитом и смещением (offset) */
public final class IssuesUrlUpdater extends LambdaBase implements UnaryFunction<RequestConfig.Builder, UnitValue> {

    public final int limit;
    public final int offset;

    public IssuesUrlUpdater(int limit, int offset) {
        super(1);
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public UnitValue invoke(RequestConfig.Builder config) {
        // Builds a relative URL. For example, limit 20 and offset 40 give
        // "support/issues?limit=20&offset=40". Neither value is range-checked.
        config.url = StringHelpers.appendIntAndBuild(
                StringHelpers.builder("support/issues?limit=").append(limit).append("&offset="), offset, 3);
        return UnitValue.INSTANCE;
    }
}
