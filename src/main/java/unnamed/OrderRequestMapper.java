/*
 * Reads the body with the repository's serializer as a Gson tree, then turns each element of its
 * items array into one News, so the list keeps the array's length and order. Items are read one by
 * one with no recovery, so one bad item fails the whole page.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.threeten.bp.Instant;

/**
 * A page of news ({items: [{id, title, text, picture_id?, picture_url?, created_at (epoch seconds),
 * is_read?}]}) as News entries, in the answer's order; a failed answer throws AuthException.
 */
public final class OrderRequestMapper extends LambdaBase implements Function1<HttpResponse, List<News>> {
    public final OrderRepository repository;

    public OrderRequestMapper(OrderRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public Object invoke(Object response) {
        // The page must be a JSON object, or getAsJsonObject throws IllegalStateException.
        JsonElement page = JsonBodyParser.parseBody(repository.getSerializer(), (HttpResponse) response, new JsonElementType(), true);
        List<News> news = new ArrayList<>();
        for (JsonElement element : page.getAsJsonObject().getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            // id and created_at are read without a check, so an item missing either throws;
            // created_at 60 gives one minute past the epoch.
            news.add(new News(item.get("id").getAsInt(),
                    has(item, "picture_id") ? item.get("picture_id").getAsInt() : null,
                    has(item, "picture_url") ? item.get("picture_url").getAsString() : null,
                    has(item, "title") ? item.get("title").getAsString() : null,
                    Instant.ofEpochSecond(item.get("created_at").getAsLong()),
                    has(item, "text") ? item.get("text").getAsString() : null,
                    has(item, "is_read") && item.get("is_read").getAsBoolean()));
        }
        return news;
    }

    /**
     * An explicit JSON null counts as absent, so {"title": null} gives a null title and
     * {"is_read": null} gives false.
     */
    private static boolean has(JsonObject item, String name) {
        return item.has(name) && !item.get(name).isJsonNull();
    }
}
