package unnamed;

/**
 * Makes a new mutable message from a message's default instance (ProtoSchemas keeps one for each
 * runtime; MutableInstanceFactory is the lite one).
 */
public interface NewInstanceSchema {
    Object newMutableInstance(Object defaultInstance);
}
