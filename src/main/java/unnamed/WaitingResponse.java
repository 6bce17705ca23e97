/*
 * JSON model whose only field, mapped from the "waiting" key, is exposed read-only.
 */
package unnamed;

public final class WaitingResponse {
  @JsonName("waiting")
  private WaitingInfo waiting;

  public final WaitingInfo getWaiting() {
    return this.waiting;
  }
}
