package unnamed;

import java.util.Map;

/** A message of a support issue as the backend gives it: author, time, whether support wrote it, content. */
public final class ItemRecord {
    @JsonName("id")
    private int id;
    @JsonName("author_id")
    private int authorId;
    @JsonName("created_at")
    private long createdAt;
    @JsonName("is_operator")
    private boolean isOperator;
    @JsonName("content_type")
    private String contentType;
    @JsonName("content")
    private Map<String, Object> content;

    public int getId() {
        return id;
    }

    public int getAuthorId() {
        return authorId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isOperator() {
        return isOperator;
    }

    public String getContentType() {
        return contentType;
    }

    public Map<String, Object> getContent() {
        return content;
    }
}
