/*
 * Stand-in for the access marker that CrashException's generated constructor takes (the value
 * class's synthetic accessor); it carries nothing.
 */
package unnamed;

public final class CrashExceptionAccess {
    private CrashExceptionAccess() {
    }
}
