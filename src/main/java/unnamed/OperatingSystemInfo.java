/*
 * Immutable value for the operating-system part of a Crashlytics session report. It holds the
 * platform, version, build version and jailbroken flag, and the getters return them unchanged.
 * equals, hashCode and toString are all built from these four values, so two instances with the
 * same values act as one key in hash-based collections.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class OperatingSystemInfo extends CrashlyticsReport.Session.OperatingSystem {
    public final int platform;

    public final String version;

    public final String buildVersion;

    public final boolean jailbroken;

    public OperatingSystemInfo(final int platform, final String version, final String buildVersion, final boolean jailbroken, final Object marker) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public String getBuildVersion() {
        return this.buildVersion;
    }

    @Override
    public int getPlatform() {
        return this.platform;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean isJailbroken() {
        return this.jailbroken;
    }

    /**
     * Compares with any OperatingSystem through its accessors, so another implementation with the same
     * values is equal. A null version or buildVersion here throws NullPointerException.
     */
    @Override
    public boolean equals(final Object o) {
        final boolean b = true;
        Label_0034: {
            if (o != this) {
                if (o instanceof CrashlyticsReport.Session.OperatingSystem) {
                    final CrashlyticsReport.Session.OperatingSystem e = (CrashlyticsReport.Session.OperatingSystem)o;
                    // All four values must match, and the labeled break then skips the false
                    // return, so reaching the end means the objects are equal.
                    if (this.platform == e.getPlatform() && this.version.equals(e.getVersion()) && this.buildVersion.equals(e.getBuildVersion()) && this.jailbroken == e.isJailbroken()) {
                        break Label_0034;
                    }
                }
                return false;
            }
        }
        return b;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running hash by 1000003 and XORs in the next field. The flag
        // contributes 1231 for true and 1237 for false, the same values Boolean.hashCode uses. A
        // null version or buildVersion throws here as well.
        return (((this.platform ^ 0xF4243) * 1000003 ^ this.version.hashCode()) * 1000003 ^ this.buildVersion.hashCode()) * 1000003 ^ (this.jailbroken ? 1231 : 1237);
    }

    @Override
    public String toString() {
        // The platform, version and buildVersion parts are appended directly;
        // TextUtils2.appendBoolean receives the builder, the flag and the closing brace.
        return TextUtils2.appendBoolean(TextUtils2.newBuilder("OperatingSystem{platform=").append(this.platform).append(", version=").append(this.version).append(", buildVersion=").append(this.buildVersion).append(", jailbroken="), this.jailbroken, "}");
    }
}
