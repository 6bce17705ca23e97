/*
 * One-argument callback whose kind picks the action on target. Kind 0 calls back() on a
 * CardBindViewModel's navigator, and kind 1 calls setProgress on a ChatView with a string
 * resource.
 */
package unnamed;

public final class OfferCallback extends LambdaBase implements Function1<UnitValue, UnitValue> {
    public final int kind;
    public final Object target;


    public OfferCallback(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        final UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0:
                ((CardBindViewModel) target).navigator.back();
                return unit;

            case 1:
                ((ChatView) target).setProgress(com.vtaxi.app.R.string.adding_funds_public_offer);
                return unit;
        }

        // Any other kind throws NullPointerException.
        throw null;
    }
}
