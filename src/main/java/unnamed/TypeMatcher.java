/*
 * Predicate that tests whether an object is an email save response (kind 0) or an email delete
 * response (kind 1). The two shared instances cover both kinds.
 */
package unnamed;

public final class TypeMatcher extends Lambda implements ArgumentMapper<Object, Boolean> {
    public static final TypeMatcher SAVE_RESPONSE_MATCHER;
    public static final TypeMatcher DELETE_RESPONSE_MATCHER;

    public final int kind;

    static {
        SAVE_RESPONSE_MATCHER = new TypeMatcher(0);
        DELETE_RESPONSE_MATCHER = new TypeMatcher(1);
    }

    public TypeMatcher(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Returned as a boxed Boolean, because invoke returns Object.
                return obj instanceof EmailViewModel.EmailAction.EmailSaveResponse;
            }

            case 1: {
                return obj instanceof EmailViewModel.EmailAction.EmailDeleteResponse;
            }
        }
        // A kind other than 0 or 1 reaches this line and throws a NullPointerException.
        throw null;
    }
}
