package unnamed;

/**
 * The "data" of a refused confirmation code (auth/confirm X-Result-Code 11121 or 11122): details,
 * the seconds the answer names.
 */
public final class CodeRefusalDetails {
    @JsonName("details")
    private long details;

    public final long getDetails() {
        return details;
    }
}
