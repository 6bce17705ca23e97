package unnamed;

/**
 * Error body mapped from the JSON keys "id" and "message".
 */
public final class ErrorResponse {

    @JsonName("id")
    private int id;
    @JsonName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }

    public final int getId() {
        return this.id;
    }
}
