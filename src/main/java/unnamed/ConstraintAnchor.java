/*
 * One connection point of a layout widget (a side, the baseline or a center) that can link to a
 * target anchor with a margin, plus a second margin used when the target's owner is gone.
 * Connecting adds this anchor to the target's dependents set, and reset removes it again, so both
 * sides of the link stay in step. connect checks that the two anchor types fit unless forced.
 * getMargin chooses which margin applies from the visibility of both owners.
 */
package unnamed;

import java.util.HashSet;

public class ConstraintAnchor {

    public SolverVariable solverVariable;

    public ConstraintAnchor target;

    /**
     * Anchors whose target is this one; the set is created on the first connect, so null means
     * nothing has connected yet.
     */
    public HashSet<ConstraintAnchor> dependents = null;

    /**
     * Never negative after connect, because non-positive margins are stored as 0.
     */
    public int margin = 0;

    /**
     * A value of -1 or below means there is no gone margin, and getMargin then falls back to
     * margin.
     */
    public int goneMargin = -1;

    public final ConstraintWidget owner;

    public final Type2 type;

    public enum Type2 {
        NONE,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        BASELINE,
        CENTER,
        CENTER_X,
        CENTER_Y
    }

    public ConstraintAnchor(ConstraintWidget owner, Type2 type) {
        this.owner = owner;
        this.type = type;
    }

    public boolean isConnected() {
        return this.target != null;
    }

    /**
     * Removes this anchor from the target's dependents before clearing the link, then restores
     * margin 0 and goneMargin -1, the same values a new anchor starts with.
     */
    public void reset() {
        ConstraintAnchor target = this.target;
        if (target != null) {
            HashSet<ConstraintAnchor> targetDependents = target.dependents;
            if (targetDependents != null) {
                targetDependents.remove(this);
            }
        }
        this.target = null;
        this.margin = 0;
        this.goneMargin = -1;
    }

    /**
     * Reuses the existing solver variable when there is one, and otherwise creates an unrestricted
     * one.
     */
    public void resetSolverVariable() {
        SolverVariable solverVariable = this.solverVariable;
        if (solverVariable == null) {
            this.solverVariable = new SolverVariable(SolverVariable.VariableType.UNRESTRICTED);
        } else {
            solverVariable.reset();
        }
    }

    /**
     * Links this anchor to target and returns whether the link was made; a null target only resets
     * and returns true. With forced set, the type checks are skipped.
     */
    public boolean connect(ConstraintAnchor target, int margin, int goneMargin, boolean forced) {
        if (target == null) {
            reset();
            return true;
        }
        if (!forced) {
            Type2 targetType = target.type;
            Type2 ownType = this.type;
            boolean valid;
            // Matching types are allowed, except that two baselines also need both owners to have
            // a baseline.
            if (targetType == ownType) {
                valid = ownType != Type2.BASELINE || (target.owner.hasBaseline && this.owner.hasBaseline);
            } else {
                // Ordinals follow the Type2 order: 0 NONE, 5 BASELINE, 7 CENTER_X and 8 CENTER_Y
                // never link to a different type; 1 LEFT and 3 RIGHT link only to LEFT or RIGHT; 2
                // TOP and 4 BOTTOM link only to TOP or BOTTOM; 6 CENTER links to anything except
                // BASELINE and the two axis centers.
                switch (ownType.ordinal()) {
                    case 0:
                    case 5:
                    case 7:
                    case 8:
                        valid = false;
                        break;
                    case 1:
                    case 3:
                        valid = targetType == Type2.LEFT || targetType == Type2.RIGHT;
                        // When the target's owner is a Guideline, its CENTER_X is also accepted,
                        // so LEFT connected to a guideline's CENTER_X passes.
                        if (target.owner instanceof Guideline) {
                            valid = valid || targetType == Type2.CENTER_X;
                        }
                        break;
                    case 2:
                    case 4:
                        valid = targetType == Type2.TOP || targetType == Type2.BOTTOM;
                        if (target.owner instanceof Guideline) {
                            valid = valid || targetType == Type2.CENTER_Y;
                        }
                        break;
                    case 6:
                        valid = targetType != Type2.BASELINE && targetType != Type2.CENTER_X && targetType != Type2.CENTER_Y;
                        break;
                    default:
                        throw new AssertionError(this.type.name());
                }
            }
            // A rejected link leaves the current target, margins and dependents as they were.
            if (!valid) {
                return false;
            }
        }
        this.target = target;
        if (target.dependents == null) {
            target.dependents = new HashSet<>();
        }
        this.target.dependents.add(this);
        // For example, margin -5 is stored as 0 and margin 8 as 8; goneMargin is stored exactly as
        // given.
        if (margin > 0) {
            this.margin = margin;
        } else {
            this.margin = 0;
        }
        this.goneMargin = goneMargin;
        return true;
    }

    public int getMargin() {
        ConstraintAnchor target;
        // An owner whose visibility is 8 takes no margin at all.
        if (this.owner.visibility == 8) {
            return 0;
        }
        // goneMargin is used only when it is 0 or more, a target exists and the target's owner has
        // visibility 8. For example, margin 16 and goneMargin 4 give 4 with such a target, and 16
        // otherwise.
        return (this.goneMargin <= -1 || (target = this.target) == null || target.owner.visibility != 8) ? this.margin : this.goneMargin;
    }

    // Checks whether the anchor opposite to any dependent on its widget is connected.
    public boolean hasConnectedOppositeDependents() {
        HashSet<ConstraintAnchor> dependents = this.dependents;
        if (dependents == null) {
            return false;
        }
        for (ConstraintAnchor dependent : dependents) {
            ConstraintAnchor opposite;
            // Only side anchors have an opposite: LEFT pairs with right, TOP with bottom, and the
            // reverse. All other types give null and are skipped.
            switch (dependent.type.ordinal()) {
                case 0:
                case 5:
                case 6:
                case 7:
                case 8:
                    opposite = null;
                    break;
                case 1:
                    opposite = dependent.owner.right;
                    break;
                case 2:
                    opposite = dependent.owner.bottom;
                    break;
                case 3:
                    opposite = dependent.owner.left;
                    break;
                case 4:
                    opposite = dependent.owner.top;
                    break;
                default:
                    throw new AssertionError(dependent.type.name());
            }
            if (opposite != null && opposite.isConnected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return this.owner.debugName + ":" + this.type.toString();
    }
}
