package unnamed;

/** A picked image that could not be read (no uri in the result, or the copy failed). */
public final class ImageException extends Exception {
    public ImageException() {
        super();
    }

    public ImageException(Throwable cause) {
        super(cause);
    }
}
