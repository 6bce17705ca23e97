/*
 * A CapStyle that passes 2 and two nulls to its base and prints as [RoundCap].
 */
package unnamed;

public final class RoundCap extends CapStyle {
    public RoundCap() {
        super(2, null, null);
    }

    @Override
    public final String toString() {
        return "[RoundCap]";
    }
}
