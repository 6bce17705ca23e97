package unnamed;

/** An input of a list screen's view (a row picked, an action row tapped) that its model reacts to. */
public interface ViewEvent {
}
