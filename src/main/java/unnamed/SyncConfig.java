/*
 * Holds sync settings, including username, password and pin, as mutable public fields set once by
 * the constructor. A nested Attachment type pairs a name with a value.
 */
package unnamed;

import android.net.Uri;

import java.util.EnumSet;
import java.util.Map;

import org.json.JSONArray;

/**
 * Sync configuration.
 */
public final class SyncConfig {

  public boolean enabled;
  public SyncPolicy policy;
  public int retryCount;
  public boolean allowEnvPins;
  public EnumSet<ConfirmMode> flags;
  public boolean secure;
  public boolean strict;
  public JSONArray items;
  public String tag;
  public boolean records;
  public String username;
  public String password;
  public String pin;

  /**
   * Each stored field is assigned directly from its argument. The caller's EnumSet and JSONArray
   * references are shared rather than copied, so changes made through either reference show in
   * this config.
   */
  public SyncConfig(boolean hide2FA, String label, boolean debug, int timeoutSeconds, EnumSet<ConfirmMode> flags, Map<String, Map<String, Attachment>> sources, boolean allowEnvPins, SyncPolicy policy,
      String host, String path, boolean secure, boolean enabled, JSONArray items, String tag, boolean strict, boolean records, String username, String password, String pin) {
    this.enabled = enabled;
    this.policy = policy;
    this.retryCount = timeoutSeconds;
    this.allowEnvPins = allowEnvPins;
    this.flags = flags;
    this.secure = secure;
    this.strict = strict;
    this.items = items;
    this.tag = tag;
    this.records = records;
    this.username = username;
    this.password = password;
    this.pin = pin;
  }

  /**
   * Sync config attachment.
   */
  public static class Attachment {

    public String name;
    public String value;

    /**
     * Stores name and value exactly as passed; both stay mutable public fields.
     */
    public Attachment(String name, String value, Uri uri, int[] dimensions) {
      this.name = name;
      this.value = value;
    }
  }
}
