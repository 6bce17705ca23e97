package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A set of message keys, made with Builder.withKeys (HeaderKeys lists the ones its messages
 * carry).
 */
public final class KeyConfig {
    public static final class Builder {
        public final List<String> keys;

        public Builder(List<String> keys) {
            this.keys = keys;
        }

        public static Builder withKeys(String... keys) {
            return new Builder(Collections.unmodifiableList(Arrays.asList(keys)));
        }
    }
}
