/*
 * Turns an HTTP response into brand items. The body is parsed as a list of app infos, using the
 * holder's listener, and then each entry's id, name and logo become one BrandItem, in the same
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ConvertLambda extends Lambda implements Function1<HttpResponse, List<? extends BrandItem>> {
   public final RequestHolder holder;

   public ConvertLambda(RequestHolder holder) {
      super(1);
      this.holder = holder;
   }

   public List<? extends BrandItem> invoke(HttpResponse response) {
      List<? extends AppInfo> items = (List<? extends AppInfo>) JsonBodyParser.parseBody(this.holder.listener, response, new AppInfoListToken(), true);
      // Starts the list with capacity for the parsed collection's size, or 10 when no size is
      // known.
      ArrayList<BrandItem> destination = new ArrayList<>(Preconditions.collectionSizeOrDefault(items, 10));
      for (AppInfo item : items) {
         destination.add(new BrandItem(item.getId(), item.getName(), item.getLogo()));
      }
      return destination;
   }
}
