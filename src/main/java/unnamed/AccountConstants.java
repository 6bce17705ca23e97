/*
 * Presenter base with a single zero-valued constant on top of the stub.
 */
package unnamed;

public abstract class AccountConstants extends IAccountAccessor.Stub {
    public static final int NONE = 0;
}
