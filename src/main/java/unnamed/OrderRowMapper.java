/*
 * Turns a query cursor into a list of Item objects, one for each row after the cursor's current
 * position. The backend name is read from column 1, the priority code from column 2 and a Base64
 * payload from column 3.
 */
package unnamed;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;

public final class OrderRowMapper implements SQLiteEventStore.Mapper {
    public static final OrderRowMapper INSTANCE = new OrderRowMapper();

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = SQLiteEventStore.encoding;
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            Item.Builder builder = Item.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
            String string = cursor.getString(3);
            // A null column 3 leaves extras null; otherwise flag 0 (Base64.DEFAULT) decodes the
            // text to bytes.
            byte[] payload = string == null ? null : Base64.decode(string, 0);
            // The cast assumes Item.builder returns an ItemImpl.ItemBuilder, whose extras field is
            // set directly.
            ItemImpl.ItemBuilder implBuilder = (ItemImpl.ItemBuilder) builder;
            implBuilder.extras = payload;
            arrayList.add(implBuilder.build());
        }
        return arrayList;
    }
}
