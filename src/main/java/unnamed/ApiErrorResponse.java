package unnamed;

import java.util.List;

/**
 * Error description, which sends from server as json.
 */
public final class ApiErrorResponse {
    @JsonName("type")
    private String type;
    @JsonName("fields")
    private List<ErrorResponse> fields;
    @JsonName("message")
    private String message;

    /**
     * Returns list of fields with errors from the server response.
     */
    public final List<ErrorResponse> getFields() {
        return this.fields;
    }

    /**
     * Returns error message from the server response.
     */
    public final String getMessage() {
        return message;
    }
}
