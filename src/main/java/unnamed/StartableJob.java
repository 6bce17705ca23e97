package unnamed;

/** A screen's job that also hands out the stream of ids dropped from its list. */
public interface StartableJob extends Startable {
    TypedSupplier<Integer> getCountState();
}
