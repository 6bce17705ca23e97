package unnamed;

/** A field that a FieldWriter writes, known by its name (the JSON key JsonValueWriter writes). */
public final class FieldInfo {
    public final String name;

    public FieldInfo(String name) {
        this.name = name;
    }
}
