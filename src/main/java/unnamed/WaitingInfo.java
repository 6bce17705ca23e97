package unnamed;

/**
 * The "waiting" object of a WaitingResponse; no code reads a member of it.
 */
public final class WaitingInfo {
}
