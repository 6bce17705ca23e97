/*
 * Maps a click to one of five OrderKind values; five shared instances fix the result through type,
 * and the Unit argument is ignored.
 */
package unnamed;
import kotlin.Unit;

public final class TroubleTypeMapper extends Lambda implements Function1<Unit, OrderKind> {
    public static final TroubleTypeMapper WITHDRAW = new TroubleTypeMapper(0);
    public static final TroubleTypeMapper RIDE = new TroubleTypeMapper(1);
    public static final TroubleTypeMapper APPLICATION = new TroubleTypeMapper(2);
    public static final TroubleTypeMapper PAYMENT = new TroubleTypeMapper(3);
    public static final TroubleTypeMapper ANOTHER = new TroubleTypeMapper(4);
    /**
     * Only 0 through 4 are handled; other values make invoke throw a NullPointerException via
     * throw null.
     */
    public final int type;

    public TroubleTypeMapper(int i) {
        super(1);
        this.type = i;
    }

    // Maps a button click to the support action selected by type.
    public final OrderKind invoke(Unit unit) {
        switch (this.type) {
            case 0:
                return OrderKind.WITHDRAW;
            case 1:
                // Type 1 yields ORDER, not a trouble kind like cases 2 to 4.
                return OrderKind.ORDER;
            case 2:
                return OrderKind.APPLICATION_TROUBLE;
            case 3:
                return OrderKind.PAYMENT_TROUBLE;
            case 4:
                return OrderKind.ANOTHER_TROUBLE;
            default:
                throw null;
        }
    }
}
