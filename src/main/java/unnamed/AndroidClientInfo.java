/*
 * Immutable value object carrying twelve device, locale, network and build attributes of an
 * Android client, each set once by the constructor and returned by an overriding getter. equals
 * accepts any BaseClientInfo and compares it through its getters, so another implementation
 * holding the same values is equal to this one. hashCode mixes the same twelve fields in the same
 * order, so equal objects get equal hashes. toString prints every field by name.
 */
package unnamed;

public final class AndroidClientInfo extends BaseClientInfo {
  /**
   * Boxed so that a missing SDK version can be held as null; equals, hashCode and toString all
   * handle the null case.
   */
  public final Integer sdkVersion;
  public final String model;
  public  final String hardware;
  public final String device;
  public final String product;
  public final String osBuild;
  public final String manufacturer;
  public final String fingerprint;
  public final String locale;
  public final String country;
  public final String mccMnc;
  public final String applicationBuild;

  /**
   * Stores the arguments as given with no checks, so any of them may be null; the marker argument
   * is accepted but not stored.
   */
  public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device,
      String product, String osBuild, String manufacturer, String fingerprint, String locale,
      String country, String mccMnc, String applicationBuild, ClientInfoAccessMarker marker) {
    this.sdkVersion = sdkVersion;
    this.model = model;
    this.hardware = hardware;
    this.device = device;
    this.product = product;
    this.osBuild = osBuild;
    this.manufacturer = manufacturer;
    this.fingerprint = fingerprint;
    this.locale = locale;
    this.country = country;
    this.mccMnc = mccMnc;
    this.applicationBuild = applicationBuild;
  }

  @Override
  public String getApplicationBuild() {
    return this.applicationBuild;
  }

  @Override
  public String getCountry() {
    return this.country;
  }

  @Override
  public String getDevice() {
    return this.device;
  }

  @Override
  public String getFingerprint() {
    return this.fingerprint;
  }

  @Override
  public String getHardware() {
    return this.hardware;
  }

  @Override
  public boolean equals(Object other) {
    // result is never changed, so the value returned at the innermost level is true and means all
    // twelve comparisons passed.
    boolean result = true;
    if (other == this) {
      return true;
    }
    // A null other fails instanceof and falls through to the final false.
    if (other instanceof BaseClientInfo) {
      BaseClientInfo info = (BaseClientInfo) other;
      Integer sdkVersion = this.sdkVersion;
      // Each level compares null-safely: a null field matches only a null getter value, otherwise
      // Integer or String equals decides. The first mismatch skips every deeper level and lands on
      // the false below. Example: if all values match except country "A" versus "B", the chain
      // stops at the country level.
      if (sdkVersion == null ? info.getSdkVersion() == null : sdkVersion.equals(info.getSdkVersion())) {
        String model = this.model;
        if (model == null ? info.getModel() == null : model.equals(info.getModel())) {
          String hardware = this.hardware;
          if (hardware == null ? info.getHardware() == null : hardware.equals(info.getHardware())) {
            String device = this.device;
            if (device == null ? info.getDevice() == null : device.equals(info.getDevice())) {
              String product = this.product;
              if (product == null ? info.getProduct() == null : product.equals(info.getProduct())) {
                String osBuild = this.osBuild;
                if (osBuild == null ? info.getOsBuild() == null : osBuild.equals(info.getOsBuild())) {
                  String manufacturer = this.manufacturer;
                  if (manufacturer == null ? info.getManufacturer() == null : manufacturer.equals(info.getManufacturer())) {
                    String fingerprint = this.fingerprint;
                    if (fingerprint == null ? info.getFingerprint() == null : fingerprint.equals(info.getFingerprint())) {
                      String locale = this.locale;
                      if (locale == null ? info.getLocale() == null : locale.equals(info.getLocale())) {
                        String country = this.country;
                        if (country == null ? info.getCountry() == null : country.equals(info.getCountry())) {
                          String mccMnc = this.mccMnc;
                          if (mccMnc == null ? info.getMccMnc() == null : mccMnc.equals(info.getMccMnc())) {
                            String applicationBuild = this.applicationBuild;
                            if (applicationBuild == null ? info.getApplicationBuild() == null : applicationBuild.equals(info.getApplicationBuild())) {
                              return result;
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached when other is a BaseClientInfo whose getters differ in at least one of the twelve
      // fields.
      return false;
    }
    return false;
  }

  @Override
  public String getLocale() {
    return this.locale;
  }

  @Override
  public String getManufacturer() {
    return this.manufacturer;
  }

  @Override
  public String getMccMnc() {
    return this.mccMnc;
  }

  @Override
  public int hashCode() {
    Integer sdkVersion = this.sdkVersion;
    // Used as the hash of a null applicationBuild in the final step.
    int none = 0;
    // The seed is the sdkVersion hash, or 0 when null, XORed with 0xf4243 (1000003 in decimal) and
    // multiplied by 1000003. Each following field XORs its hash, or 0 when null, into the running
    // value and multiplies by 1000003 again, wrapping on int overflow. Example: an sdkVersion of
    // 1000003 XORs to 0, so the seed is 0.
    int hash = ((sdkVersion == null ? 0 : sdkVersion.hashCode()) ^ 0xf4243) * 1000003;
    String model = this.model;
    hash = (hash ^ (model == null ? 0 : model.hashCode())) * 1000003;
    String hardware = this.hardware;
    hash = (hash ^ (hardware == null ? 0 : hardware.hashCode())) * 1000003;
    String device = this.device;
    hash = (hash ^ (device == null ? 0 : device.hashCode())) * 1000003;
    String product = this.product;
    hash = (hash ^ (product == null ? 0 : product.hashCode())) * 1000003;
    String osBuild = this.osBuild;
    hash = (hash ^ (osBuild == null ? 0 : osBuild.hashCode())) * 1000003;
    String manufacturer = this.manufacturer;
    hash = (hash ^ (manufacturer == null ? 0 : manufacturer.hashCode())) * 1000003;
    String fingerprint = this.fingerprint;
    hash = (hash ^ (fingerprint == null ? 0 : fingerprint.hashCode())) * 1000003;
    String locale = this.locale;
    hash = (hash ^ (locale == null ? 0 : locale.hashCode())) * 1000003;
    String country = this.country;
    hash = (hash ^ (country == null ? 0 : country.hashCode())) * 1000003;
    String mccMnc = this.mccMnc;
    hash = (hash ^ (mccMnc == null ? 0 : mccMnc.hashCode())) * 1000003;
    String applicationBuild = this.applicationBuild;
    // The last field is XORed in without a further multiply.
    return hash ^ (applicationBuild != null ? applicationBuild.hashCode() : none);
  }

  @Override
  public String getModel() {
    return this.model;
  }

  @Override
  public String getOsBuild() {
    return this.osBuild;
  }

  @Override
  public String getProduct() {
    return this.product;
  }

  @Override
  public Integer getSdkVersion() {
    return this.sdkVersion;
  }

  @Override
  public String toString() {
    // Produces AndroidClientInfo{sdkVersion=..., model=..., ...} with the fields in declaration
    // order. The builder, the applicationBuild value and the closing brace are handed to
    // TextUtils2.appendTwo to finish the text.
    return TextUtils2.appendTwo(TextUtils2.newBuilder("AndroidClientInfo{sdkVersion=").append(this.sdkVersion)
        .append(", model=").append(this.model).append(", hardware=").append(this.hardware)
        .append(", device=").append(this.device).append(", product=").append(this.product)
        .append(", osBuild=").append(this.osBuild).append(", manufacturer=").append(this.manufacturer)
        .append(", fingerprint=").append(this.fingerprint).append(", locale=").append(this.locale)
        .append(", country=").append(this.country).append(", mccMnc=").append(this.mccMnc)
        .append(", applicationBuild="), this.applicationBuild, "}");
  }
}
