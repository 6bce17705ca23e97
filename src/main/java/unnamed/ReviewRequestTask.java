/*
 * Remote task that asks the review service binder to start an in-app review for the manager's
 * package, passing a ReviewFlowCallback built from the manager and taskSource. A RemoteException
 * from that call is logged and stored on taskSource wrapped in a RuntimeException.
 */
package unnamed;

import android.os.RemoteException;

public final class ReviewRequestTask
    extends RemoteTask
{
    public final ReviewService manager;
    public final ResultTask taskSource;

    @Override
    public final void execute()
    {
        ReviewService localService;
        try
        {
            localService = this.manager;
            localService.connection.service.requestReview(localService.packageName, BundleFactory.create("review"), new ReviewFlowCallback(this.manager, this.taskSource));
            return;
        }
        catch (RemoteException localRemoteException)
        {
            // Only RemoteException is caught; other exceptions propagate out of execute.
            ReviewService.logger.error(localRemoteException, "error requesting in-app review for %s", manager.packageName);
            taskSource.setException(new RuntimeException(localRemoteException));
        }
    }

    public ReviewRequestTask(ReviewService service, ResultTask task, ResultTask source)
    {
        super(task);
        manager = service;
        taskSource = source;
    }
}
