package unnamed;

/**
 * One of the two config states that ConfigArgs carries.
 */
public class ConfigState {
}
