package unnamed;

/**
 * The driver's statistics source: the authorised call factory the statistics request
 * (driver/statistics?from=&to= v3) runs on and the JSON converter its answer is read with.
 */
public final class StatisticsRepository {
    public final HttpCall.Factory client;
    public final JsonConverter serializer;

    public StatisticsRepository(HttpCall.Factory client, JsonConverter serializer) {
        this.client = client;
        this.serializer = serializer;
    }
}
