package unnamed;

import java.util.List;

/**
 * Kotlin's empty list (what emptyList() gives) under the names the code reads it by: EMPTY,
 * EMPTY_LIST, DEFAULTS and INSTANCE are the same list.
 */
public final class PaymentDefaults {
    public static final List EMPTY = kotlin.collections.CollectionsKt.emptyList();
    public static final List EMPTY_LIST = EMPTY;
    public static final List DEFAULTS = EMPTY;
    public static final List INSTANCE = EMPTY;

    private PaymentDefaults() {
    }
}
