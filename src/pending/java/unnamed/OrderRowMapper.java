package unnamed;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;

public final class OrderRowMapper implements Config2.Mapper {
    public static final OrderRowMapper INSTANCE = new OrderRowMapper();

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = Config2.DEFAULT_ENCODING;
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            MethodType.Builder builder = MethodType.builder();
            builder.setName(cursor.getString(1));
            builder.setType(PriorityMapping.fromValue(cursor.getInt(2)));
            String string = cursor.getString(3);
            // Column 3 holds Base64 text decoded with default flags. A null column leaves the
            // payload null, and malformed text throws IllegalArgumentException.
            byte[] payload = string == null ? null : Base64.decode(string, 0);
            // Assumes builder() returns the implementation builder, because the payload is set
            // directly on it.
            MethodTypeImpl.Builder implBuilder = (MethodTypeImpl.Builder) builder;
            implBuilder.payload = payload;
            arrayList.add(implBuilder.build());
        }
        return arrayList;
    }
}
