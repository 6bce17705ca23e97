// Stand-in for the Firestore engine's query filter operators; only those the project's
// filters name.
package unnamed;

public enum FilterOperator {
    ARRAY_CONTAINS,
    ARRAY_CONTAINS_ANY,
    NOT_IN
}
