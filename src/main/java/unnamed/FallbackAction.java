package unnamed;

/**
 * Runs the review flow's closing block (the caller's fallback) as the action its wrapper takes.
 */
public final class FallbackAction implements Function0 {
    public final Function0 block;

    public FallbackAction(Function0 block) {
        this.block = block;
    }

    @Override
    public Object invoke() {
        block.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
