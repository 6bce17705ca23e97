/*
 * Value object pairing a policy name with its raw configuration map; both are checked non-null on
 * construction. Equality and hashing use both fields, and toString labels the map rawConfigValue.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public final class PolicyConfig {
    public final String policyName;
    public final Map<String, ?> rawConfig;

    public PolicyConfig(String policyName, Map<String, ?> rawConfig) {
        CommonChecks.checkNotNull(policyName, "policyName");
        this.policyName = policyName;
        CommonChecks.checkNotNull(rawConfig, "rawConfigValue");
        this.rawConfig = rawConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PolicyConfig)) {
            return false;
        }
        PolicyConfig that = (PolicyConfig) o;
        return this.policyName.equals(that.policyName) && this.rawConfig.equals(that.rawConfig);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal configs always share a hash.
        return Arrays.hashCode(new Object[]{this.policyName, this.rawConfig});
    }

    @Override
    public String toString() {
        ToStringFormatter printer = CommonChecks.toStringHelper(this);
        printer.add("policyName", this.policyName);
        printer.add("rawConfigValue", this.rawConfig);
        return printer.toString();
    }
}
