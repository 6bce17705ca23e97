/*
 * Turns an IBinder into a MapHandle under the object-wrapper descriptor. asInterface returns the
 * same-process implementation when queryLocalInterface finds one, otherwise an ObjectWrapperProxy
 * over the binder; Binding.wrap just delegates to it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** A binder handle to an object of the other side (the dynamic IObjectWrapper). */
public interface MapHandle extends IInterface {

    abstract class Stub extends BinderStub implements MapHandle {
        public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        public Stub() {
            super(DESCRIPTOR);
        }

        public static MapHandle asInterface(IBinder binder) {
            // A null binder yields null, not a proxy.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof MapHandle ? (MapHandle) local : new ObjectWrapperProxy(binder);
        }
    }

    final class Binding {
        private Binding() {
        }

        public static MapHandle wrap(IBinder binder) {
            return Stub.asInterface(binder);
        }
    }
}
