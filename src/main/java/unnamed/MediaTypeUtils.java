package unnamed;

/** Adds a parameter to a content type, as the request builders do with "; charset=utf-8". */
public final class MediaTypeUtils {
    private MediaTypeUtils() {
    }

    public static MediaType appendParameter(MediaType mediaType, String parameter) {
        return MediaType.Companion.parse(mediaType + parameter);
    }
}
