/*
 * An exception that carries an error code and a URL next to its message. toString prints all three
 * inside braces, after a fixed label.
 */
package unnamed;

public class DialogErrorException extends BaseException {
    public static final long serialVersionUID = 1L;
    public int errorCode;
    public String url;

    public DialogErrorException(String message, int errorCode, String url) {
        super(message);
        this.errorCode = errorCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        return TextUtils2.appendTwo(TextUtils2.newBuilderTwo("{FacebookDialogException: ", "errorCode: ").append(this.errorCode).append(", message: ").append(getMessage()).append(", url: "), this.url, "}");
    }
}
