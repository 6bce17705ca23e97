package unnamed;

public final class StatisticsRequestConfigurer extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final ZonedMoment fromTime;
    public final ZonedMoment toTime;

    public StatisticsRequestConfigurer(ZonedMoment from, ZonedMoment to) {
        super(1);
        this.fromTime = from;
        this.toTime = to;
    }

    /**
     * Sets the URL to "driver/statistics?from=<from>&to=<to>", both formatted with
     * MomentFormatter.DEFAULT, and built through buildApiUrl with 3.
     */
    @Override
    public Object invoke(Object obj) {
        HttpRequest.HttpRequestBuilder httpRequestBuilder = (HttpRequest.HttpRequestBuilder) obj;
        StringBuilder sb = new StringBuilder();
        sb.append("driver/statistics?from=");
        ChronoMoment from = this.fromTime;
        MomentFormatter formatter = MomentFormatter.DEFAULT;
        sb.append(from.format(formatter));
        sb.append("&to=");
        sb.append(this.toTime.format(formatter));
        httpRequestBuilder.url = TaxiUtils.buildApiUrl(sb.toString(), 3);
        return UnitValue.INSTANCE;
    }
}
