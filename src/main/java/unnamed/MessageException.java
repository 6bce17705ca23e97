/*
 * Exception that only carries a message, passed on to BaseException.
 */
package unnamed;

public class MessageException extends BaseException {
  public static final long serialVersionUID = 1L;

  public MessageException(String message) {
    super(message);
  }
}
