package unnamed;

/** What the cancel screen hands to its feature's events: the comment as the client typed it. */
public final class SendResult {
    public final String comment;

    public SendResult(String comment) {
        this.comment = comment;
    }
}
