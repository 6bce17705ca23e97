package unnamed;

/**
 * a() visits only the first count slots of children.
 */
public class ChildLayoutPass extends NodeContainer
{
    @Override
    public void a(final LinearSystem system) {
        for (int i = 0; i < count; ++i) {
            final ConstraintWidget widget = children[i];
        }
    }
}
