package unnamed;

/** Represents a filter to be applied to query. */
public class ArrayContainsAnyFilter extends FieldFilter {

    public ArrayContainsAnyFilter(FieldPath field, DataStream value) {
        super(field, FilterOperator.ARRAY_CONTAINS_ANY, value);

        // The filter value must itself be an array; anything else fails the hard assertion at
        // construction.
        Preconditions.hardAssert(
                ValueUtil.isArray(value), "ArrayContainsAnyFilter expects an ArrayValue");
    }

    @Override
    public boolean matches(Document doc) {
        DataStream other = doc.getField(this.field);
        // A document field that is not an array never matches.
        if (!ValueUtil.isArray(other)) {
            return false;
        }

        // Consider we have a document in the form:
        // { foo: [1, 2, 3] }
        //
        // A query such as `whereArrayContainsAny('foo', [1, 100, 200])`
        // matches it as soon as any one of 1, 100 or 200 is in the array.
        for (DataStream arrayVal : other.getArrayValue().getValuesList()) {
            // Returns at the first document element also found in the filter's array.
            if (ValueUtil.contains(value.getArrayValue(), arrayVal)) {
                return true;
            }
        }

        return false;
    }
}
