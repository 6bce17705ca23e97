package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusException3 extends Exception {
   @Deprecated
   public final Status status;

   public StatusException3(Status status) {
      // The message joins c_4 and a_5 with ": ". A null a_5 leaves the text after the separator
      // empty.
      super(status.c_4 + ": " + (status.a_5 != null ? status.a_5 : ""));
      this.status = status;
   }
}
