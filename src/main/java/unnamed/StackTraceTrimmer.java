/*
 * Shortens a stack trace to at most limit frames by keeping frames from both its start and its
 * end.
 */
package unnamed;

public class StackTraceTrimmer implements StackTraceTransform {

    public final int limit;
    public StackTraceTrimmer(int i) {
        this.limit = i;
    }

    // Keeps the first and last frames so that at most limit frames remain
    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTraceElementArr) {
        int indexLast = stackTraceElementArr.length;
        if (this.limit >= indexLast) {
            // An array no longer than limit is returned as the same instance.
            return stackTraceElementArr;
        }
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[this.limit];
        // Example with limit 5 and 12 frames: halfLimit is 2 and limitRest is 3, so frames 0 to 2
        // are kept, followed by frames 10 and 11. An odd limit gives the extra frame to the start.
        int halfLimit = this.limit / 2;
        int limitRest = this.limit - halfLimit;
        System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, limitRest);
        indexLast = stackTraceElementArr.length;
        indexLast -= halfLimit;
        System.arraycopy(stackTraceElementArr, indexLast, stackTraceElementArr2, limitRest, halfLimit);
        return stackTraceElementArr2;
    }
}
