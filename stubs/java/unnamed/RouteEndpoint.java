// Stand-in for the Lottie animatable value that the shape copy RequestConfig holds twice (from, to);
// nothing reads it: held only.
package unnamed;

public final class RouteEndpoint {
    public final Object value;

    public RouteEndpoint(Object value) {
        this.value = value;
    }
}
