/*
 * Predicate over a float position. It returns true only when the owner's current state is editing
 * and its appliedItemId differs from the position truncated to an int; for example, 2.7 compares
 * as 2.
 */
package unnamed;

public final class FloatRangeAction extends Lambda implements Function1<Float, Boolean> {
    public final OrderDetailsFeature owner;

    @Override
    public Object invoke(Object value) {
        float pos = ((Number) value).floatValue();
        return OrderDetailsFeature.currentState(owner).isEditing && OrderDetailsFeature.currentState(owner).appliedItemId != (int)pos;
    }

    public FloatRangeAction(OrderDetailsFeature owner) {
        super(1);
        this.owner = owner;
    }
}
