/* Stand-in for a rule of the Facebook SDK's on-device model: its weights. */
package unnamed;

public final class Rule {
    public final float[] weights;

    public Rule(float[] weights) {
        this.weights = weights;
    }
}
