/*
 * Turns the statistics HTTP answer into a StatisticsData. The body is parsed as one JSON object
 * with the repository's converter. Each of the nine figures is then read by name through figure,
 * which gives 0 for a field that is absent or JSON null.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads the statistics answer ({all_orders_count, rejected_orders_count, surcharge, orders_income,
 * income, orders_fee, other_fee, start_balance, finish_balance}); a missing figure counts as 0, an
 * unsuccessful answer throws.
 */
public final class StatisticsResponseMapper extends LambdaBase implements Function1<HttpResponse, StatisticsData> {
    public final StatisticsRepository repository;

    public StatisticsResponseMapper(StatisticsRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public Object invoke(Object o) {
        // The parsed body must be a JSON object, since Gson's getAsJsonObject throws on an array
        // or a primitive.
        JsonObject body = JsonBodyParser.parseBody(repository.serializer, (HttpResponse) o, new JsonElementType(), true)
                .getAsJsonObject();
        return new StatisticsData(figure(body, "all_orders_count"), figure(body, "rejected_orders_count"),
                figure(body, "surcharge"), figure(body, "orders_income"), figure(body, "income"),
                figure(body, "orders_fee"), figure(body, "other_fee"), figure(body, "start_balance"),
                figure(body, "finish_balance"));
    }

    private static int figure(JsonObject body, String name) {
        JsonElement value = body.get(name);
        // A field that is present but not numeric makes getAsInt throw, so the whole mapping
        // fails.
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
