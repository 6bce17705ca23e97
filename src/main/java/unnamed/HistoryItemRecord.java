package unnamed;

import java.util.Map;

/** A support issue as support/issues lists it: its kind, parameters, creation time and unread messages. */
public final class HistoryItemRecord {
    @JsonName("id")
    private int id;
    @JsonName("type")
    private int type;
    @JsonName("params")
    private Map<String, Object> params;
    @JsonName("created_at")
    private long createdAt;
    @JsonName("unread_count")
    private int unreadCount;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
