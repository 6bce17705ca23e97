package unnamed;

import java.util.List;

public final class CountProvider implements Supplier {

    public static final Supplier INSTANCE = new CountProvider();

    @Override
    public final Object getValue() {
        List constants = ConstantsHolder.constants;
        // The amount is narrowed to an int before it is returned.
        return (int) ((Balance) ServiceLocator.instance.getValue()).getAmount();
    }

}
