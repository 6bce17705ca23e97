package unnamed;

public final class LabeledValue {
    public final String getTitle() {
        return title;
    }

    public final String getValue() {
        return value;
    }

    /**
     * The serialized keys are title and value, so renaming these fields keeps the wire format.
     */
    @JsonName("title")
    private String title;

    @JsonName("value")
    private String value;
}
