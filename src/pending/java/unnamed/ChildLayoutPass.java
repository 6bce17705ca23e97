package unnamed;

/**
 * a() visits only the first u slots of c.
 */
public class ChildLayoutPass extends qa
{
    @Override
    public void a(final na system) {
        for (int i = 0; i < u; ++i) {
            final ma widget = c[i];
        }
    }
}
