package unnamed;

/**
 * The equality distinct-until-changed uses when none is given: equals.
 */
public final class DefaultEquality extends Lambda implements Function2<Object, Object, Boolean> {
    public static final DefaultEquality INSTANCE = new DefaultEquality();

    public DefaultEquality() {
        super(2);
    }

    @Override
    public Object invoke(Object a, Object b) {
        return Equality.areEqual(a, b);
    }
}
