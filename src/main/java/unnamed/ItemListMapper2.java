/*
 * Turns an HTTP response into item models. The body is parsed as a list of ItemRecord with the
 * mapper's JSON converter, and each record is then converted by toHistoryDetail.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemListMapper2 extends Lambda implements Function1<HttpResponse, List<? extends ItemModel>> {
    public final HistoryMapper source;

    public ItemListMapper2(HistoryMapper source) {
        super(1);
        this.source = source;
    }

    @Override
    public final Object invoke(Object o) {
        HttpResponse parseBody = (HttpResponse) o;
        HistoryMapper historyMapper = this.source;
        List list = (List) JsonBodyParser.parseBody(historyMapper.jsonConverter, parseBody, new ItemListToken(), true);

        // The result list is sized from the parsed list, and the loop keeps the records' order.
        ArrayList arrayList = new ArrayList(Checks.collectionSizeOrDefault(list, 10));
        for (Object item : list) {
            arrayList.add(historyMapper.toHistoryDetail((ItemRecord) item));
        }
        return arrayList;
    }
}
