package unnamed;

/**
 * The input pattern of a registration form field (FormField's "pattern"): the regex its text must
 * match, its longest length and, for a date, the format it is typed in. ItemListBuilder reads it
 * as the field's options; maxLength reads 0 when the pattern gives none.
 */
public final class InputPattern {
    @JsonName("regex")
    private String regex;
    @JsonName("maxLength")
    private int maxLength;
    @JsonName("dateFormat")
    private String dateFormat;

    public final String getRegex() {
        return regex;
    }

    public final int getMaxLength() {
        return maxLength;
    }

    public final String getDateFormat() {
        return dateFormat;
    }
}
