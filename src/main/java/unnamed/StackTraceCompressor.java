/*
 * Shortens stack traces whose frames repeat in a cycle. It scans the frames once and remembers the
 * last index of each frame. When a frame recurs and the span since its last appearance repeats
 * exactly, that block is copied only while the run has fewer than ten copies. If nothing was
 * dropped, the original array is returned.
 */
package unnamed;

import java.util.HashMap;

public class StackTraceCompressor implements TraceTransformer {


    /**
     * The int argument is ignored.
     */
    public StackTraceCompressor(int i) {
    }

    // Collapses a repeating sequence of frames to at most ten copies.
    @Override
    public StackTraceElement[] compressTrace(StackTraceElement[] elements) {
        // Maps each frame to the index where it was last seen.
        HashMap<StackTraceElement, Integer> activeElements = new HashMap();
        StackTraceElement[] compactElements = new StackTraceElement[elements.length];
        int cursor = 0;
        int consecutiveMatches = 1;
        int targetCursor = cursor;
        while (targetCursor < elements.length) {
            int elementIndex = targetCursor;
            StackTraceElement currentElement = elements[targetCursor];
            boolean wasMatched = false;
            Integer lastTargetIndex = activeElements.get(currentElement);
            if (lastTargetIndex != null) {
                int lastTargetIndexValue = lastTargetIndex.intValue();
                int range = targetCursor - lastTargetIndexValue;
                // The block is compared only if the whole repeat of length range fits before the
                // end of the array.
                if ((targetCursor + range) - 1 < elements.length) {
                    int i5 = 0;
                    while (true) {
                        if (i5 >= range) {
                            wasMatched = true;
                            break;
                        } else if (!elements[lastTargetIndexValue + i5].equals(elements[targetCursor + i5])) {
                            break;
                        } else {
                            i5++;
                        }
                    }
                }
                if (wasMatched) {
                    int range2 = targetCursor - lastTargetIndex.intValue();
                    if (consecutiveMatches < 10) {
                        System.arraycopy(elements, targetCursor, compactElements, cursor, range2);
                        cursor += range2;
                        consecutiveMatches++;
                    }
                    // Skips the rest of the matched block; the loop's increment supplies the last
                    // step. Only the block's first frame has its last-seen index updated below.
                    targetCursor += range2 - 1;
                }
            }
            if (!wasMatched) {
                compactElements[cursor] = elements[targetCursor];
                cursor++;
                // A frame that doesn't repeat ends the run, so the next cycle starts counting from
                // one again.
                consecutiveMatches = 1;
            }
            activeElements.put(currentElement, elementIndex);
            targetCursor++;
        }
        StackTraceElement[] mergedElements = new StackTraceElement[cursor];
        System.arraycopy(compactElements, 0, mergedElements, 0, cursor);
        // For example, 12 repeats of frames A B give 24 frames: the first A B is copied singly,
        // then 9 repeated blocks are copied before the count reaches 10, so 20 frames are kept.
        // For A B A B A B C nothing is dropped, so the input array itself is returned.
        return cursor < elements.length ? mergedElements : elements;
    }
}
