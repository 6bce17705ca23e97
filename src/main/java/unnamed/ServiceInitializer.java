/*
 * Declares a one-call initializer given a Context and ServiceInitParams that may throw any
 * Throwable.
 */
package unnamed;

import android.content.Context;

public interface ServiceInitializer
{
    void initialize(Context p0, ServiceInitParams p1) throws Throwable;
}
