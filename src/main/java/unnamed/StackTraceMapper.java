package unnamed;

/** Maps a stack trace to the form that is kept, such as a shortened one. */
public interface StackTraceMapper {
    StackTraceElement[] map(StackTraceElement[] stackTrace);
}
