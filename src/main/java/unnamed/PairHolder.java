/*
 * Supplies LegacyLabeled from two strings, crossed over: first is returned as the subtitle and
 * second as the title.
 */
package unnamed;

public final class PairHolder implements LegacyLabeled {
    public final String first;
    public final String second;

    @Override
    public final String getSubtitle() {
        return this.first;
    }

    @Override
    public final String getTitle() {
        return this.second;
    }

    public PairHolder(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
