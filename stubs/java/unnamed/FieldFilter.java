// Stand-in for the Firestore engine's field filter, the base of the project's query filters:
// a field, an operator and the value it is compared with.
package unnamed;

public abstract class FieldFilter {
    public final FieldPath field;
    public final FilterOperator operator;
    public final DataStream value;

    protected FieldFilter(FieldPath field, FilterOperator operator, DataStream value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }

    /** Whether the document passes this filter. */
    public abstract boolean matches(Document doc);
}
