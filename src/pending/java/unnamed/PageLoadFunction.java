/*
 * Builds the flow for one page load each time it is called with a Long. It reads the current
 * GeoPoint from the shared AtomicReference and requests the page through the owner's source.
 * Results are mapped by PageResultMapper and errors go to PageErrorHandler. The flow emits an
 * empty PageState before any loaded data.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class PageLoadFunction
  extends Lambda
  implements Function1<Long, Flow<? extends PageState>>
{
  public final DriverStateSender owner;
  public final int pageIndex;
  public final AtomicReference cacheRef;

  public PageLoadFunction(DriverStateSender paramDriverStateSender, int paramInt, AtomicReference paramAtomicReference)
  {
    super(1);
    owner = paramDriverStateSender;
    pageIndex = paramInt;
    cacheRef = paramAtomicReference;
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    ((Number) paramObject).longValue();
    DriverStateSender localOwner = owner;
    int localPageIndex = pageIndex;
    // The reference is read on each invoke, so a later GeoPoint update only affects later loads.
    GeoPoint localGeoPoint = (GeoPoint) cacheRef.get();
    Flow<DataPage> localFlow1 = FlowFactory.toDataFlow(localOwner.source, new PageRequestBlock(localOwner, localPageIndex, localGeoPoint));
    PageResultMapper localMapper = new PageResultMapper(localOwner);
    ChainedSubscriber localFlow2 = new ChainedSubscriber(localFlow1, localMapper);
    PageErrorHandler localErrorHandler = new PageErrorHandler(this);
    ErrorCatchingFlow localFlow3 = new ErrorCatchingFlow(localFlow2, localErrorHandler);
    // This Empty state with a null second field is the first value emitted, ahead of the loaded
    // page.
    PageState localPageState = new PageState(Empty.INSTANCE, null);
    SingleItemFlow localStartFlow = new SingleItemFlow(localPageState);
    return new StartWithFlow(localFlow3, localStartFlow);
  }
}
