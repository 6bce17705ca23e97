// Stand-in for the comparator Firestore core's DocumentSet sorts by: the query's order, then the
// documents' keys.
package unnamed;

import java.util.Comparator;

public final class DocumentComparator implements Comparator<Document> {
    public final Comparator<Document> queryComparator;

    public DocumentComparator(Comparator<Document> queryComparator) {
        this.queryComparator = queryComparator;
    }

    @Override
    public int compare(Document left, Document right) {
        int result = queryComparator.compare(left, right);
        return result != 0 ? result : left.key.path.compareTo(right.key.path);
    }
}
