/*
 * Holds a url string read from the JSON key url, exposed read-only.
 */
package unnamed;

public final class UrlHolder {
    @JsonName("url")
    private String url;

    public final String getUrl() {
        return url;
    }
}
