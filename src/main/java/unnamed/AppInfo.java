/*
 * Plain data holder. Its three fields are mapped to JSON keys by @JsonName annotations and are
 * exposed only through getters, with no setters.
 */
package unnamed;

public final class AppInfo {
    @JsonName("id")
    private int id;
    @JsonName("logo")
    private String logo;
    @JsonName("name")
    private String name;

    public final int getId() {
        return this.id;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getName() {
        return this.name;
    }
}
