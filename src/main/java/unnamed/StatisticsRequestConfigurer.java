/*
 * Request-builder action for the driver statistics endpoint over a time range. It captures the
 * from and to times and, when invoked, writes the resulting URL into the builder and returns
 * UnitValue.
 */
package unnamed;

import org.threeten.bp.format.DateTimeFormatter;

import org.threeten.bp.chrono.ChronoZonedDateTime;

import org.threeten.bp.ZonedDateTime;

public final class StatisticsRequestConfigurer extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final ZonedDateTime fromTime;
    public final ZonedDateTime toTime;

    public StatisticsRequestConfigurer(ZonedDateTime from, ZonedDateTime to) {
        super(1);
        this.fromTime = from;
        this.toTime = to;
    }

    /**
     * Sets the URL to "driver/statistics?from=<from>&to=<to>", both formatted with
     * DateTimeFormatter.ISO_OFFSET_DATE_TIME, and built through buildApiUrl with 3.
     */
    @Override
    public Object invoke(Object obj) {
        HttpRequest.HttpRequestBuilder httpRequestBuilder = (HttpRequest.HttpRequestBuilder) obj;
        StringBuilder sb = new StringBuilder();
        sb.append("driver/statistics?from=");
        // Both bounds go through the same formatter and keep their zone offsets; a null bound
        // throws when format is called on it.
        ChronoZonedDateTime<?> from = this.fromTime;
        DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        sb.append(from.format(formatter));
        sb.append("&to=");
        sb.append(this.toTime.format(formatter));
        // Replaces any URL already set on the builder.
        httpRequestBuilder.url = TaxiUtils.buildApiUrl(sb.toString(), 3);
        return UnitValue.INSTANCE;
    }
}
