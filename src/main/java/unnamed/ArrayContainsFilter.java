/*
 * Filter that matches a document only when the field at its path is an array containing the filter
 * value; a field that is not an array never matches.
 */
package unnamed;

public class ArrayContainsFilter extends FieldFilter {

    public ArrayContainsFilter(FieldPath path, DataStream value) {
        super(path, FilterOperator.ARRAY_CONTAINS, value);
    }

    @Override
    public boolean matches(Document document) {
        DataStream dataStream = document.getField(field);
        return ValueUtil.isArray(dataStream) && ValueUtil.contains(dataStream.getArrayValue(), value);
    }
}
