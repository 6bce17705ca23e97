package unnamed;

/** The comment as it is sent: without surrounding blanks, null when nothing is left. */
public final class CommentUtils {
    private CommentUtils() {
    }

    public static String normalize(String comment) {
        if (comment == null) {
            return null;
        }
        String trimmed = comment.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
