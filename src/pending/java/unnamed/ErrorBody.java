package unnamed;

public final class ErrorBody {
    /**
     * The JSON key stays "code" even if the Java field is renamed.
     */
    @JsonName("code")
    private final String code;
    
    public ErrorBody(String code) { super();
        this.code = code;
    }
}
