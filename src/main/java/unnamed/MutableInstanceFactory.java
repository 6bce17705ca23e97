/*
 * Makes a new mutable message by casting the default instance to LiteMessage and invoking its
 * NEW_MUTABLE_INSTANCE operation with null arguments.
 */
package unnamed;

public final class MutableInstanceFactory implements NewInstanceSchema {
  @Override
  public Object newMutableInstance(Object defaultInstance) {
    LiteMessage message = (LiteMessage) defaultInstance;
    return message.invokeMethod(LiteMessage.Operation.NEW_MUTABLE_INSTANCE, null, null);
  }
}
