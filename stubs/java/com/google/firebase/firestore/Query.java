// Stand-in for Firestore's Query (com.google.firebase.firestore is not served): filters, orders
// and a limit over the documents of one collection of the in-memory store. Like Firestore, a
// filter on a field leaves out documents without that field, range filters compare values of the
// same kind only, and the order ends with the document id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    enum Op { EQ, NE, LT, LE, GT, GE, ARRAY_CONTAINS, IN }

    static final class Filter {
        final String field;
        final Op op;
        final Object value;

        Filter(String field, Op op, Object value) {
            this.field = field;
            this.op = op;
            this.value = Values.copy(value);
        }

        boolean matches(Map<String, Object> data) {
            if (!Values.has(data, field)) {
                return false;
            }
            Object v = Values.read(data, field);
            switch (op) {
                case EQ:
                    return Values.equal(v, value);
                case NE:
                    return v != null && !Values.equal(v, value);
                case ARRAY_CONTAINS:
                    if (!(v instanceof List)) return false;
                    for (Object item : (List<?>) v) {
                        if (Values.equal(item, value)) return true;
                    }
                    return false;
                case IN:
                    for (Object item : (List<?>) value) {
                        if (Values.equal(v, item)) return true;
                    }
                    return false;
                default:
                    if (Values.kind(v) != Values.kind(value) || v == null) {
                        return false;
                    }
                    int c = Values.compare(v, value);
                    return op == Op.LT ? c < 0 : op == Op.LE ? c <= 0 : op == Op.GT ? c > 0 : c >= 0;
            }
        }
    }

    static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    final List<Filter> filters;
    final List<Order> orders;
    final long limit;

    Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    private Query with(Filter filter) {
        List<Filter> f = new ArrayList<>(filters);
        f.add(filter);
        return new Query(firestore, collectionPath, f, orders, limit);
    }

    public Query whereEqualTo(String field, Object value) {
        return with(new Filter(field, Op.EQ, value));
    }

    public Query whereNotEqualTo(String field, Object value) {
        return with(new Filter(field, Op.NE, value));
    }

    public Query whereLessThan(String field, Object value) {
        return with(new Filter(field, Op.LT, value));
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return with(new Filter(field, Op.LE, value));
    }

    public Query whereGreaterThan(String field, Object value) {
        return with(new Filter(field, Op.GT, value));
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return with(new Filter(field, Op.GE, value));
    }

    public Query whereArrayContains(String field, Object value) {
        return with(new Filter(field, Op.ARRAY_CONTAINS, value));
    }

    /**
     * Any list is accepted, an empty one included; the real SDK throws IllegalArgumentException
     * for an empty list and for one longer than its cap.
     */
    public Query whereIn(String field, List<?> values) {
        return with(new Filter(field, Op.IN, values));
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> o = new ArrayList<>(orders);
        o.add(new Order(field, direction));
        return new Query(firestore, collectionPath, filters, o, limit);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, filters, orders, limit);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(firestore.runQuery(this));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, null, FirebaseFirestore.mainExecutor(), listener);
    }

    public ListenerRegistration addSnapshotListener(Executor executor, EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, null, executor, listener);
    }

    /** Paths of the matching documents, in query order, cut to the limit. */
    List<String> select(Map<String, Map<String, Object>> documents) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            String path = e.getKey();
            int slash = path.lastIndexOf('/');
            if (slash < 0 || !path.substring(0, slash).equals(collectionPath)) {
                continue;
            }
            boolean ok = true;
            for (Filter f : filters) {
                ok &= f.matches(e.getValue());
            }
            for (Order o : orders) {
                ok &= Values.has(e.getValue(), o.field);
            }
            if (ok) {
                out.add(path);
            }
        }
        Collections.sort(out, comparator(documents));
        return out.size() > limit ? new ArrayList<>(out.subList(0, (int) limit)) : out;
    }

    Comparator<String> comparator(Map<String, Map<String, Object>> documents) {
        return (a, b) -> {
            for (Order o : orders) {
                int c = Values.compare(Values.read(documents.get(a), o.field), Values.read(documents.get(b), o.field));
                if (c != 0) {
                    return o.direction == Direction.ASCENDING ? c : -c;
                }
            }
            // Ties break on the full path, always ascending; real Firestore orders this implicit
            // document-id key in the direction of the last orderBy, so descending queries can
            // break ties the other way there.
            return a.compareTo(b);
        };
    }
}
