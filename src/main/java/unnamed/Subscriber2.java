/*
 * Combines Receiver, SuccessListener and ErrorSink, adding no members.
 */
package unnamed;

public interface Subscriber2 extends Receiver, SuccessListener, ErrorSink {
}
