/*
 * Parses an HTTP response into ApiItem objects using the source's client, then maps each one to an
 * ImageMetrics.Item in the same order. Each item gets an empty string and false for two fixed
 * fields, and its time is converted with DriverSearchTime.from.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListMapper extends LambdaBase implements Function1<HttpResponse, List<? extends ImageMetrics.Item>> {
    public final Analytics2 source;

    public ListMapper(Analytics2 receiver) {
        super(1);
        this.source = receiver;
    }

    public final List<ImageMetrics.Item> invoke(HttpResponse it) {

        // The parser result is cast to a list of ApiItem.
        Iterable items = (List<? extends ApiItem>) JsonBodyParser.parseBody(this.source.client, it, new ApiItemParser(), true);
        ArrayList result = new ArrayList(Checks.sizeOrDefault(items, 10));

        for (ApiItem item : (Iterable<ApiItem>) items) {
            result.add(new ImageMetrics.Item(item.getId(), item.getName(), item.getTitle(), item.getDescription(), item.getImageUrl(), item.getPrice(), item.getCurrency(), "", false, DriverSearchTime.from(item.getTime()), item.getStatus()));
        }
        return result;
    }
}
