// Stand-in for the measurement scion's reload handle: the scion whose pending entries a reload
// reaches.
package unnamed;

public final class ReloadOwner {
    public final Owner owner;

    public ReloadOwner(Owner owner) {
        this.owner = owner;
    }
}
