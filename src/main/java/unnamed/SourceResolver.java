/*
 * Maps a string to one of four Source values, each carrying a fixed int code from 0 to 3.
 */
package unnamed;

public interface SourceResolver {

    public static enum Source {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        public final int code;

        private Source(int code) {
            this.code = code;
        }
    }

    public Source resolve(String s);
}
