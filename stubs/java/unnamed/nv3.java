// Stand-in for gRPC's NameResolver under its shrunk name, as far as its copies call it: the parsed
// service config or the error parsing met (ConfigOrError).
package unnamed;

public final class nv3 {
    private nv3() {
    }

    /** A parsed config (nv3.b(config)); its error is null. */
    public static final class b {
        public final Object config;

        public b(Object config) {
            this.config = config;
        }
    }
}
