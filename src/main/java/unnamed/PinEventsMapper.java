package unnamed;

/**
 * The pin over the map follows the camera: a move that starts lifts it (Idle); when the camera
 * comes to rest, Loading, then the address at the camera's target (AddressLoaded) or Failed with
 * what went wrong: WrappedIOException (no connection), ResolveAddressException (no address there),
 * UnexpectedStateException (no active project of the app serves it), StatusException2 (its project
 * registers drivers only). The results come on the main thread, where the store reduces.
 */
public final class PinEventsMapper extends Lambda implements Function1<MapEvent, SubscribableSource<AddressMapStore.MapAction>> {
    public final AddressMapStore store;

    public PinEventsMapper(AddressMapStore store) {
        super(1);
        this.store = store;
    }

    @Override
    public Object invoke(Object event) {
        if (!(event instanceof MapEvent.Moved)) {
            return new JustSource<AddressMapStore.MapAction>(AddressMapStore.MapAction.Idle.INSTANCE);
        }
        GeoPoint point = ((MapEvent.Moved) event).point;
        Observable<ItemType> address = new FlowSource<>(this.store.orderRepository.resolve(point));
        Observable<AddressMapStore.MapAction> loaded = FlowKt.map(address, item -> {
            ItemType found = (ItemType) item;
            Project project = store.geocoder.findProject(found.getId());
            if (project == null || project.status == Project.ProjectStatus.INACTIVE) {
                return new AddressMapStore.MapAction.Failed(new UnexpectedStateException());
            }
            if (project.status == Project.ProjectStatus.ONLY_DRIVERS_REGISTRATION) {
                return new AddressMapStore.MapAction.Failed(new StatusException2(project));
            }
            return new AddressMapStore.MapAction.AddressLoaded(found);
        });
        Observable<AddressMapStore.MapAction> actions = FlowKt.onErrorReturn(loaded,
                error -> new AddressMapStore.MapAction.Failed(error instanceof java.io.IOException
                        ? new WrappedIOException((java.io.IOException) error) : (Throwable) error));
        return new ObserveOnWrapper<>(FlowKt.startWith(actions, (AddressMapStore.MapAction) AddressMapStore.MapAction.Loading.INSTANCE),
                Schedulers.main());
    }
}
