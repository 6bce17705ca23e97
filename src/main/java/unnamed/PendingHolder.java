package unnamed;

/** Holds the one pending item, cleared with null once it is handled. */
public class PendingHolder {
    public volatile Object pending;
}
