/*
 * Three levels: no protection, integrity only, or privacy together with integrity.
 */
package unnamed;

public enum ProtectionLevel {
    NONE,
    INTEGRITY,
    PRIVACY_AND_INTEGRITY;
}
