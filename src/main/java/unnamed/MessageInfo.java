package unnamed;

/**
 * What a protobuf schema knows of a message type: its default instance and its syntax.
 */
public interface MessageInfo {
    DefaultInstance getDefaultInstance();

    boolean isProto2();

    int getSyntax();
}
