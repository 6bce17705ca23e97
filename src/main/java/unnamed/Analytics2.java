package unnamed;

import android.content.SharedPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;

/**
 * The driver's unlimited-orders purchases (shifts) as the free-order feed reads them: the shift
 * that runs now, from the day's billing sessions (GET billing/sessions/?date=yyyy-MM-dd v3).
 */
public final class Analytics2 {
    public final AppConfig profiles;
    public final SharedPreferences prefs;
    public final HttpCall.Factory client;

    public Analytics2(AppConfig profiles, SharedPreferences prefs, HttpCall.Factory client) {
        this.profiles = profiles;
        this.prefs = prefs;
        this.client = client;
    }

    /** A bought shift's time: it runs from start to end (epoch seconds). */
    public static final class ShiftTime {
        public final long start;
        public final long end;

        public ShiftTime(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    /** The driver's bought shifts and packages from the purchases answer ([{id, type (shift|package),
     * start_date, end_date (epoch s), price, is_current}]), as PageMapper reads it. */
    public static List<Slot> toItems(Analytics2 owner, JsonElement items) {
        List<Slot> slots = new ArrayList<>();
        for (JsonElement element : items.getAsJsonArray()) {
            JsonObject o = element.getAsJsonObject();
            slots.add(new Slot(o.get("id").getAsInt(), o.get("type").getAsString(), o.get("start_date").getAsLong(),
                    o.get("end_date").getAsLong(), o.get("price").getAsInt(), o.has("is_current") && o.get("is_current").getAsBoolean()));
        }
        return slots;
    }

    /** The day's sessions, as the one that is bought and runs now (null when there is none). */
    public SingleSourceBase<ShiftTime> currentShift() {
        return new MappedSingle<>(ModelMappersKt.toDataFlow(client, new Function1<HttpRequest.HttpRequestBuilder, UnitValue>() {
            @Override
            public Object invoke(Object builder) {
                ((HttpRequest.HttpRequestBuilder) builder).url = TaxiUtils.buildApiUrl("billing/sessions/?date=" + LocalDate.now(), 3);
                return UnitValue.INSTANCE;
            }
        }), new Function1<HttpResponse, ShiftTime>() {
            @Override
            public Object invoke(Object response) {
                JsonElement sessions = JsonBodyParser.parseBody(profiles.serializer, (HttpResponse) response, new JsonElementType(), true);
                long now = Instant.now().getEpochSecond();
                for (JsonElement element : sessions.getAsJsonArray()) {
                    JsonObject session = element.getAsJsonObject();
                    long start = session.get("start_date").getAsLong();
                    long end = session.get("end_date").getAsLong();
                    if (session.has("bought") && session.get("bought").getAsBoolean() && start <= now && now < end) {
                        return new ShiftTime(start, end);
                    }
                }
                return null;
            }
        });
    }
}
