/*
 * ConstraintWidget subclass that holds a children array with room for 4 widgets and a count that
 * starts at 0.
 */
package unnamed;

public class NodeContainer extends ConstraintWidget implements Layoutable {

    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int count = 0;

    public NodeContainer() {
    }

    @Override
    public void update(LayoutParams params) {

    }

}
