/*
 * Request body carrying a list of addresses, written under the JSON name route.
 */
package unnamed;

import java.util.List;

public final class RouteRequest {

   @JsonName("route")
   private final List<Address> route;

   public RouteRequest(List<Address> route) {
      this.route = route;
   }
}
