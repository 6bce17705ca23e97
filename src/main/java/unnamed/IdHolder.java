/*
 * Holds one int id, annotated to map to the JSON name "id".
 */
package unnamed;

public final class IdHolder {

    @JsonName(value = "id")
    private final int id;

    public IdHolder(int i) {
        this.id = i;
    }
}
