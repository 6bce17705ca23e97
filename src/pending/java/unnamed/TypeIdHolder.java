package unnamed;

/**
 * Serialized under the "type_id" key; the value is fixed at construction.
 */
public final class TypeIdHolder {
    @JsonName("type_id")
    private final int typeId;

    public TypeIdHolder(int i) {
        this.typeId = i;
    }
}
