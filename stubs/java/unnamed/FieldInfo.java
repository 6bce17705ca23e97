// Stand-in for protobuf-lite's FieldSet.FieldDescriptorLite as ImmutableFieldSet and
// MessageFieldSerializer read their keys: an extension field's number, kind, whether it repeats and
// is packed; fields sort by number.
package unnamed;

public final class FieldInfo implements Comparable<FieldInfo> {
    public final int number;
    public final FieldType javaType;
    public final boolean repeated;
    public final boolean packed;

    public FieldInfo(int number, FieldType javaType, boolean repeated, boolean packed) {
        this.number = number;
        this.javaType = javaType;
        this.repeated = repeated;
        this.packed = packed;
    }

    public int getNumber() {
        return number;
    }

    public FieldType getLiteJavaType() {
        return javaType;
    }

    public boolean isRepeated() {
        return repeated;
    }

    public boolean isPacked() {
        return packed;
    }

    @Override
    public int compareTo(FieldInfo other) {
        return Integer.compare(number, other.number);
    }
}
