/*
 * Abstract base joining BinderBase behaviour with the IInterface contract; declares nothing
 * itself.
 */
package unnamed;

import android.os.IInterface;

public abstract class BinderInterface extends BinderBase
                                      implements IInterface {
}
