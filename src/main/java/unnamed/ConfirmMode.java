/*
 * Three constants, each paired with a fixed long value of 0, 1 or 2, and ALL holds every constant.
 */
package unnamed;

import java.util.EnumSet;

/**
 * (DE) Confirm-Modus
 */
public enum ConfirmMode {
    None(0),
    Enabled(1L),
    RequireConfirm(2L);
    public final static EnumSet<ConfirmMode> ALL = EnumSet.allOf(ConfirmMode.class);
    public final long value;

    ConfirmMode(long value) {
        this.value = value;
    }
}
