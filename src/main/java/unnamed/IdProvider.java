package unnamed;

/** Gives the identifier of this installation. */
public interface IdProvider {
    String getId();
}
