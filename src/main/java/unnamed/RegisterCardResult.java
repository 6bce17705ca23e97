package unnamed;

/** The answer of acquiring/cards/register: the page where the card is confirmed. */
public final class RegisterCardResult {
    @JsonName("url")
    private String url;

    public final String getUrl() {
        return url;
    }
}
