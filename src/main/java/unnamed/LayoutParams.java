package unnamed;

/**
 * The container layout a constraint helper widget (Layoutable) is updated from.
 */
public class LayoutParams {
}
