/*
 * An immutable crash report session with a matching Builder. The constructor stores each value as
 * given, and build() is the only place that checks required fields. equals and hashCode work on
 * any CrashReport.Session through its getters. toBuilder copies the fields back into a Builder so
 * a changed copy can be built.
 */
package unnamed;

public final class Session3 extends CrashReport.Session {

  public final String generator;
  public final String identifier;
  public final long startedAt;
  /**
   * Boxed so a session may have no end time; equals and hashCode treat null as a value of its own.
   */
  public final Long endedAt;
  public final boolean crashed;
  public final CrashReport.Session.App app;

  /**
   * user, os, device and events may be null, because build() does not require them and equals and
   * hashCode check them for null.
   */
  public final CrashReport.Session.User user;
  public final CrashReport.Session.Os os;
  public final CrashReport.Session.Device device;
  public final ReadOnlyListWrapper<CrashReport.Session.Event> events;
  public final int generatorType;

  /**
   * Does no checks of its own; generator, identifier and app must be non-null, because equals and
   * hashCode call methods on them directly.
   */
  public Session3(
      String generator,
      String identifier,
      long startedAt,
      Long endedAt,
      boolean crashed,
      CrashReport.Session.App app,
      CrashReport.Session.User user,
      CrashReport.Session.Os os,
      CrashReport.Session.Device device,
      ReadOnlyListWrapper<CrashReport.Session.Event> events,
      int generatorType) {
    this.generator = generator;
    this.identifier = identifier;
    this.startedAt = startedAt;
    this.endedAt = endedAt;
    this.crashed = crashed;
    this.app = app;
    this.user = user;
    this.os = os;
    this.device = device;
    this.events = events;
    this.generatorType = generatorType;
  }

  @Override
  public String getGenerator() {
    return generator;
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

  @Override
  public long getStartedAt() {
    return startedAt;
  }

  @Override
  public Long getEndedAt() {
    return endedAt;
  }

  @Override
  public boolean isCrashed() {
    return crashed;
  }

  @Override
  public CrashReport.Session.App getApp() {
    return app;
  }

  @Override
  public CrashReport.Session.User getUser() {
    return user;
  }

  @Override
  public CrashReport.Session.Os getOs() {
    return os;
  }

  @Override
  public CrashReport.Session.Device getDevice() {
    return device;
  }

  @Override
  public ReadOnlyListWrapper<CrashReport.Session.Event> getEvents() {
    return events;
  }

  @Override
  public int getGeneratorType() {
    return generatorType;
  }

  @Override
  public String toString() {
    // Prints every field in declaration order inside Session{...}, with null fields shown as null.
    return "Session{"
        + "generator=" + generator + ", "
        + "identifier=" + identifier + ", "
        + "startedAt=" + startedAt + ", "
        + "endedAt=" + endedAt + ", "
        + "crashed=" + crashed + ", "
        + "app=" + app + ", "
        + "user=" + user + ", "
        + "os=" + os + ", "
        + "device=" + device + ", "
        + "events=" + events + ", "
        + "generatorType=" + generatorType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Takes any CrashReport.Session, not only Session3, and compares it through getters, so
    // another implementation holding the same values is equal.
    if (o instanceof CrashReport.Session) {
      CrashReport.Session that = (CrashReport.Session) o;
      // Fields that may be null are compared in a null-safe way, while generator, identifier and
      // app are compared directly.
      return this.generator.equals(that.getGenerator())
          && this.identifier.equals(that.getIdentifier())
          && this.startedAt == that.getStartedAt()
          && (this.endedAt == null ? that.getEndedAt() == null : this.endedAt.equals(that.getEndedAt()))
          && this.crashed == that.isCrashed()
          && this.app.equals(that.getApp())
          && (this.user == null ? that.getUser() == null : this.user.equals(that.getUser()))
          && (this.os == null ? that.getOs() == null : this.os.equals(that.getOs()))
          && (this.device == null ? that.getDevice() == null : this.device.equals(that.getDevice()))
          && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
          && this.generatorType == that.getGeneratorType();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field, covering the same fields as equals, so equal
    // sessions always hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.generator.hashCode();
    h$ *= 1000003;
    h$ ^= this.identifier.hashCode();
    h$ *= 1000003;
    // The two 32-bit halves are folded together, and the compound assignment keeps the low 32
    // bits; e.g. startedAt 0x100000002 gives 1 ^ 0x100000002 = 0x100000003, which XORs 3 into the
    // hash.
    h$ ^= (this.startedAt >>> 32) ^ this.startedAt;
    h$ *= 1000003;
    // A null field adds 0, matching equals, where two nulls are equal.
    h$ ^= (endedAt == null) ? 0 : endedAt.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h$ ^= crashed ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= app.hashCode();
    h$ *= 1000003;
    h$ ^= (user == null) ? 0 : user.hashCode();
    h$ *= 1000003;
    h$ ^= (os == null) ? 0 : os.hashCode();
    h$ *= 1000003;
    h$ ^= (device == null) ? 0 : device.hashCode();
    h$ *= 1000003;
    h$ ^= (events == null) ? 0 : events.hashCode();
    h$ *= 1000003;
    h$ ^= generatorType;
    return h$;
  }

  @Override
  public CrashReport.Session.Builder toBuilder() {
    // The new builder holds this session's current values, so build() on it without changes gives
    // an equal session.
    return new Session3.Builder(this);
  }

  public static final class Builder extends CrashReport.Session.Builder {
    public String generator;
    public String identifier;
    /**
     * startedAt, crashed and generatorType are boxed so that null can mean not set, which build()
     * checks.
     */
    public Long startedAt;
    public Long endedAt;
    public Boolean crashed;
    public CrashReport.Session.App app;
    public CrashReport.Session.User user;
    public CrashReport.Session.Os os;
    public CrashReport.Session.Device device;
    public ReadOnlyListWrapper<CrashReport.Session.Event> events;
    public Integer generatorType;
    public Builder() {
    }
    public Builder(CrashReport.Session source) {
      // The cast means only a Session3 can be copied; any other Session throws ClassCastException
      // here.
      Session3 session = (Session3) source;
      this.generator = session.generator;
      this.identifier = session.identifier;
      this.startedAt = session.startedAt;
      this.endedAt = session.endedAt;
      this.crashed = session.crashed;
      this.app = session.app;
      this.user = session.user;
      this.os = session.os;
      this.device = session.device;
      this.events = session.events;
      this.generatorType = session.generatorType;
    }
    /**
     * Autoboxes the flag, so crashed counts as set for build().
     */
    public CrashReport.Session.Builder setCrashed(boolean crashed) {
      this.crashed = crashed;
      return this;
    }
    @Override
    public CrashReport.Session build() {
      // Collects the name of each missing required field before failing, so one exception lists
      // them all; e.g. with no generator and no app, the message is 'Missing required properties:
      // generator app'.
      String missing = "";
      if (this.generator == null) {
        missing += " generator";
      }
      if (this.identifier == null) {
        missing += " identifier";
      }
      if (this.startedAt == null) {
        missing += " startedAt";
      }
      if (this.crashed == null) {
        missing += " crashed";
      }
      if (this.app == null) {
        missing += " app";
      }
      if (this.generatorType == null) {
        missing += " generatorType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing startedAt, crashed and generatorType cannot hit null here, since the checks above
      // reject null for each.
      return new Session3(
          this.generator,
          this.identifier,
          this.startedAt,
          this.endedAt,
          this.crashed,
          this.app,
          this.user,
          this.os,
          this.device,
          this.events,
          this.generatorType);
    }
  }

}
