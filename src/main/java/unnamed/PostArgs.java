/*
 * Holds PostItem entries, a marker, an amount, a label and a key. Its hash uses only marker, key
 * and label.
 */
package unnamed;

import java.util.List;

public class PostArgs {

    public final List<PostItem> items;
    public final char marker;
    public final double amount;
    public final String label;
    public final String key;

    /**
     * The third argument is discarded; only the fourth is kept as amount.
     */
    public PostArgs(List<PostItem> items, char marker, double ignored, double amount, String label, String key) {
        this.items = items;
        this.marker = marker;
        this.amount = amount;
        this.label = label;
        this.key = key;
    }

    public static int hashOf(char marker, String key, String label) {
        int result = TextUtils2.hashMix(key, (marker + 0) * 31, 31);
        // A null label throws NullPointerException here.
        return label.hashCode() + result;
    }

    @Override
    public int hashCode() {
        return hashOf(marker, key, label);
    }

}
