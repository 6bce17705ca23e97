/*
 * Immutable value holding one exception of a crash report: its type, reason, stack frames, an
 * optional cause and an overflow count, each returned by one of the base type's single-letter
 * accessors.
 */
package unnamed;

/**
 * Immutable crash exception record. equals accepts any CrashReportModel.d.d_2.a.b.b_2 and compares
 * through accessors, so another implementation with the same values is equal.
 */
public final class CrashException extends CrashReportModel.d.d_2.a.b.b_2 {
   /**
    * Must be non-null, since equals and hashCode call methods on it directly.
    */
   public final String type;
   /**
    * May be null; equals and hashCode test for null, which hashes as 0.
    */
   public final String reason;
   /**
    * Must be non-null for the same reason as type.
    */
   public final CrashReportList<CrashReportModel.d.d_2.a.b.d_3.a_2> frames;
   /**
    * Next exception in the cause chain, or null; equals and hashCode recurse into it.
    */
   public final CrashReportModel.d.d_2.a.b.b_2 causedBy;
   public final int overflowCount;

   @Override
   public final String e() {
      return this.type;
   }

   @Override
   public final String d() {
      return this.reason;
   }

   @Override
   public final CrashReportList<CrashReportModel.d.d_2.a.b.d_3.a_2> b() {
      return this.frames;
   }

   @Override
   public final CrashReportModel.d.d_2.a.b.b_2 a() {
      return this.causedBy;
   }

   @Override
   public final int c() {
      return this.overflowCount;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Exception{type=");
      builder.append(this.type);
      builder.append(", reason=");
      builder.append(this.reason);
      builder.append(", frames=");
      builder.append(this.frames);
      builder.append(", causedBy=");
      builder.append(this.causedBy);
      builder.append(", overflowCount=");
      builder.append(this.overflowCount);
      builder.append("}");
      return builder.toString();
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else {
         if(other instanceof CrashReportModel.d.d_2.a.b.b_2) {
            CrashReportModel.d.d_2.a.b.b_2 exception = (CrashReportModel.d.d_2.a.b.b_2)other;
            if(this.type.equals(exception.e()) && (this.reason != null?this.reason.equals(exception.d()):exception.d() == null) && this.frames.equals(exception.b()) && (this.causedBy != null?this.causedBy.equals(exception.a()):exception.a() == null) && this.overflowCount == exception.c()) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      int typeHash = this.type.hashCode();
      int reasonHash = this.reason == null?0:this.reason.hashCode();
      int framesHash = this.frames.hashCode();
      int causedByHash = this.causedBy == null?0:this.causedBy.hashCode();
      // Folds the fields in order by multiplying by 1000003 and XORing, starting from typeHash ^
      // 1000003; a null reason or cause adds 0. E.g. with every hash and overflowCount zero the
      // result is 1000003 to the fifth power, wrapped to int.
      return (((framesHash ^ (reasonHash ^ (typeHash ^ 1000003) * 1000003) * 1000003) * 1000003 ^ causedByHash)) * 1000003 ^ this.overflowCount;
   }

   /**
    * Stores the arguments as given with no checks, so callers must supply non-null type and
    * frames.
    */
   public CrashException(String type, String reason, CrashReportList frames, CrashReportModel.d.d_2.a.b.b_2 causedBy, int overflowCount, CrashExceptionAccess access) {
      this.type = type;
      this.reason = reason;
      this.frames = frames;
      this.causedBy = causedBy;
      this.overflowCount = overflowCount;
   }
}
