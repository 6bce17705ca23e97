// Stand-in for gRPC's InsightBuilder as ErrorResult names it: Metadata, with named entries.
package unnamed;

public final class DetailsBuilder extends Metadata {
    public DetailsBuilder append(String name, Object value) {
        entries.add(name + "=[" + value + "]");
        return this;
    }
}
