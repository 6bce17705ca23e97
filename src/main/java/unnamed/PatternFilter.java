package unnamed;

/**
 * A filter given by a regular expression (PatternFilterMatcher matches input against it).
 */
public class PatternFilter {
    public final String pattern;

    public PatternFilter(String pattern) {
        this.pattern = pattern;
    }
}
