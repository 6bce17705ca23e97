// Stand-in for Firestore's Consumer as its SQLite row readers (CursorConsumer) implement it: handed
// each row of a query's result.
package unnamed;

public interface RowConsumer {
    void accept(Object row);
}
