package unnamed;

import java.util.List;

public final class ResultSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new ResultSupplier();

    @Override
    public final Object getValue() {
        // Reading the registry makes sure its static initializer has run.
        List entries = ConfigDefaults.entries;
        // The factory's value must be a ResultFlag, otherwise a ClassCastException is thrown.
        return ResultFlag.INSTANCE.get()
                .getResult();
    }
}
