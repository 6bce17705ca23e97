// Stand-in for protobuf-lite's FieldSet.FieldDescriptorLite as ImmutableFieldSet reads its keys: an
// extension field's number and whether it repeats; fields sort by number.
package unnamed;

public final class FieldInfo implements Comparable<FieldInfo> {
    public final int number;
    public final boolean repeated;

    public FieldInfo(int number, boolean repeated) {
        this.number = number;
        this.repeated = repeated;
    }

    public boolean isRepeated() {
        return repeated;
    }

    @Override
    public int compareTo(FieldInfo other) {
        return Integer.compare(number, other.number);
    }
}
