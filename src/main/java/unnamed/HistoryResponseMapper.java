package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The support/issues answer (a page: items, limit, offset, count) as the list's HistoryItems, each
 * record mapped by the repository. A failed status throws AuthException.
 */
public final class HistoryResponseMapper extends Lambda implements Function1<HttpResponse, List<HistoryItem>> {
    public final HistoryMapper repository;

    public HistoryResponseMapper(HistoryMapper repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public Object invoke(Object o) {
        PagedList2<HistoryItemRecord> page = JsonBodyParser.parseBody(repository.jsonConverter, (HttpResponse) o, new IssuesPageType(), true);
        List<HistoryItem> items = new ArrayList<>();
        if (page.getItems() != null) {
            for (HistoryItemRecord record : page.getItems()) {
                items.add(repository.toHistoryItem(record));
            }
        }
        return items;
    }

    /** Type token of the support/issues page. */
    public static final class IssuesPageType extends ItemListBase<PagedList2<HistoryItemRecord>> {
    }
}
