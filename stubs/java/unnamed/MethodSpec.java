// Stand-in for gRPC's MethodDescriptor as DeferredCallStream names it: the built MethodDescriptor.
package unnamed;

public abstract class MethodSpec<ReqT, RespT> extends MethodDescriptor<ReqT, RespT> {
}
