package unnamed;

public final class ErrorBody {
    /**
     * The JSON key stays "code" even if the Java field is renamed.
     */
    @JsonName("code")
    private final String code;
    /** The server's explanation, when the body is an error answer. */
    @JsonName("message")
    private String message;
    
    public ErrorBody(String code) { super();
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }
}
