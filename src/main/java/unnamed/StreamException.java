package unnamed;

import java.io.IOException;

/**
 * IOException subtype with no added state, so callers can catch this case apart from other I/O
 * errors.
 */
public final class StreamException extends IOException {}
