package unnamed;

/** Other name of EventSubjectImpl: a relay that passes each value to its present subscribers. */
public class PublishEventRelay<T> extends EventSubjectImpl<T> {
}
