package unnamed;

/** The refusal of a card registration (acquiring/cards/register answering 409). */
public final class CardError {
    @JsonName("code")
    private int code;
    @JsonName(value = "description", alternate = {"message"})
    private String description;

    public final int getCode() {
        return code;
    }

    public final String getDescription() {
        return description;
    }
}
