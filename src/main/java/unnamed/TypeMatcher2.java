/*
 * Predicates that report whether an object is one of three CardBindViewModel actions, chosen by
 * variant: 0 is AddingFundsResponse, 1 is Error and 2 is UrlLoaded. The three shared instances
 * cover each variant. A null argument gives false, and any other variant throws
 * NullPointerException.
 */
package unnamed;

public final class TypeMatcher2 extends Lambda implements ArgumentMapper<Object, Boolean> {
    public static final TypeMatcher2 ADDING_FUNDS_MATCHER = new TypeMatcher2(0);
    public static final TypeMatcher2 ERROR_MATCHER = new TypeMatcher2(1);
    public static final TypeMatcher2 URL_LOADED_MATCHER = new TypeMatcher2(2);
    public final int variant;

    public TypeMatcher2(int i) {
        super(1);
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(obj instanceof CardBindViewModel.Action.AddingFundsResponse);
            case 1:
                return Boolean.valueOf(obj instanceof CardBindViewModel.Action.Error);
            case 2:
                return Boolean.valueOf(obj instanceof CardBindViewModel.Action.UrlLoaded);
            default:
                throw null;
        }
    }
}
