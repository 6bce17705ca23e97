// Stand-in for protobuf-lite's instance factory as MessageFactoryProvider implements it (Play Core's
// Provider3, in FileStorageFactory, is another shape: a get()): each create() gives a new instance.
package unnamed;

public interface NewInstanceFactory {
    Object create();
}
