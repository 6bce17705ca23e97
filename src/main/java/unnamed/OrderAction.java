/*
 * Eight order actions; the code shown attaches no data or behaviour to them.
 */
package unnamed;

public enum OrderAction {
   OFFER,
   ACCEPT,
   ACCEPT_DISTRIBUTION,
   BOOKING,
   CANCEL_BOOKING,
   ACCEPT_BOOKING,
   RETRY_RIDE,
   RETRY_RIDE_REVERSED;
}
