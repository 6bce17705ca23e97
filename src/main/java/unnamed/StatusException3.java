package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusException3 extends Exception {
   @Deprecated
   public final Status status;

   public StatusException3(Status status) {
      // The message joins the status code and message with ": ". A null message leaves the text
      // after the separator empty.
      super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
      this.status = status;
   }
}
