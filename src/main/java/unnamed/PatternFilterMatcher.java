/*
 * Tests text against a filter's regular expression, reusing compiled patterns from a cache with
 * capacity 100.
 */
package unnamed;

import java.util.regex.Matcher;

public final class PatternFilterMatcher {
    public final PatternCache patternCache = new PatternCache(100);

    public boolean matchesFilter(CharSequence input, PatternFilter patternFilter, boolean allowFullMatch) {
        // An empty pattern never matches, and no pattern is compiled or cached for it.
        if (patternFilter.pattern.length() == 0) {
            return false;
        }
        Matcher matcher = patternCache.getPattern(patternFilter.pattern).matcher(input);
        if (!matcher.lookingAt()) {
            return false;
        }
        if (matcher.matches()) {
            return true;
        }
        // Reached only on a prefix match. For example, pattern "ab" on input "abc" passes
        // lookingAt but fails matches, so allowFullMatch decides the result.
        return allowFullMatch;
    }
}
