// Stand-in for gRPC's ChannelLogger under its shrunk name, as TransportFactory names it: the built
// AbstractLogger.
package unnamed;

public abstract class bu3 extends AbstractLogger {
}
