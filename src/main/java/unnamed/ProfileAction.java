package unnamed;

/**
 * Which pair of lifecycle events starts and stops a binding.
 */
public enum ProfileAction {
    CREATE_DESTROY,
    START_STOP,
    RESUME_PAUSE
}
