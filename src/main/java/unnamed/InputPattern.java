package unnamed;

/** The input pattern of a registration form field; FormField only holds it. */
public final class InputPattern {
}
