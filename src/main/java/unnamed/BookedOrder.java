/*
 * Immutable value that ties an AcceptedOrder to two timestamps and two flags, with equality,
 * hashing and text all built from the same five fields. Fields are set once by the constructor and
 * never change afterwards.
 */
package unnamed;

import org.threeten.bp.ZonedDateTime;

public final class BookedOrder {

  public final AcceptedOrder order;
  public final ZonedDateTime autoCancelAt;
  public final ZonedDateTime confirmationRequestedAt;
  public final boolean confirmImmediately;
  public final boolean withZone;

  /**
   * The parameter named callToClientAt is stored in autoCancelAt; every argument is kept as given,
   * with no null checks.
   */
  public BookedOrder(
      AcceptedOrder order, ZonedDateTime callToClientAt, ZonedDateTime confirmationRequestedAt, boolean confirmImmediately, boolean withZone) {
    this.order = order;
    this.autoCancelAt = callToClientAt;
    this.confirmationRequestedAt = confirmationRequestedAt;
    this.confirmImmediately = confirmImmediately;
    this.withZone = withZone;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BookedOrder)) return false;
    BookedOrder that = (BookedOrder) o;
    // Object fields are compared through Equality.areEqual and booleans with ==, so two instances
    // are equal only when all five fields match.
    return Equality.areEqual(order, that.order) && Equality.areEqual(autoCancelAt, that.autoCancelAt)
        && Equality.areEqual(confirmationRequestedAt, that.confirmationRequestedAt)
        && confirmImmediately == that.confirmImmediately && withZone == that.withZone;
  }

  @Override
  public int hashCode() {
    // Combines the five fields with the multiply-by-31 scheme, counting null objects and false as
    // 0 and true as 1. Example: all objects null, confirmImmediately true, withZone false gives 0,
    // 0, 0, 1, then 31.
    int result = order != null ? order.hashCode() : 0;
    result = 31 * result + (autoCancelAt != null ? autoCancelAt.hashCode() : 0);
    result = 31 * result + (confirmationRequestedAt != null ? confirmationRequestedAt.hashCode() : 0);
    result = 31 * result + (confirmImmediately ? 1 : 0);
    result = 31 * result + (withZone ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BookedOrder(" +
        "order=" + order + ", " +
        "autoCancelAt=" + autoCancelAt + ", " +
        "confirmationRequestedAt=" + confirmationRequestedAt + ", " +
        "confirmImmediately=" + confirmImmediately + ", " +
        "withZone=" + withZone + ")";
  }
}
