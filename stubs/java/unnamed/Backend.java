package unnamed;

/*
 * Stand-in for a datatransport backend as its scheduler (Uploader) uses it: the backend may add
 * to an event before the event is stored.
 */
public interface Backend {
    EventInternal decorate(EventInternal event);
}
