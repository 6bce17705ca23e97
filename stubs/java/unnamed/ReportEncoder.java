/*
 * Stand-in for the encoder that turns a Crashlytics report into what its transport sends; the
 * project's copies only hold it (ReportSender.encoder) and call none of its members.
 */
package unnamed;

public final class ReportEncoder {
}
