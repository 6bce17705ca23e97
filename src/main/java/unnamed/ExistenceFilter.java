/*
 * Immutable holder of one int count. Its toString renders, for example, count 3 as
 * ExistenceFilter{count=3}.
 */
package unnamed;

public final class ExistenceFilter {
    public final int count;

    public ExistenceFilter(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return TextUtils2.newBuilder("ExistenceFilter{count=").append(count).append('}').toString();
    }
}
