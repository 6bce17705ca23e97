/*
 * Read-only holder for a form section filled from the JSON keys id, title and fields, where fields
 * holds FormField items of mixed value types.
 */
package unnamed;

import java.util.List;

public final class FormSection {

    @JsonName("id")
    private int id;

    @JsonName("title")
    private String title;

    @JsonName("fields")
    private List<FormField<?>> fields;



    public final List<FormField<?>> getFields() {
        return fields;
    }

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }
}
