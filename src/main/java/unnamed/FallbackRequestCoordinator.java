/*
 * Runs a primary request and an error request as one request, with every state change guarded by
 * the shared lock object. begin starts the primary request first, then the error request. The
 * children report back through clearRequest, which records a success, and beginRequest, which
 * records a failure. Only errorRequest's outcome changes status and is passed on to the optional
 * parent; the primary request's outcome is kept in primaryStatus.
 */
package unnamed;

import unnamed.RequestCoordinator.RequestStatus;

/**
 * Coordinates two requests that share an optional parent coordinator; only the state of
 * {@code errorRequest} is reported to the parent.
 */
public class FallbackRequestCoordinator implements RequestCoordinator, Request2 {
    /**
     * Both requests must be set before use, because most methods call them without a null check.
     */
    public volatile Request2 primaryRequest;
    public volatile Request2 errorRequest;
    public final RequestCoordinator parent;
    public RequestStatus status;
    public RequestStatus primaryStatus;
    /**
     * This is true only while begin runs; clear resets it, which stops begin from starting
     * errorRequest.
     */
    public boolean isGuarding;

    /**
     * The lock is supplied by the caller, and every method except isEquivalentTo2 synchronizes on
     * it.
     */
    public final Object lock;

    public FallbackRequestCoordinator(Object lock, RequestCoordinator parent) {
        status = RequestStatus.CLEARED;
        primaryStatus = RequestStatus.CLEARED;
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public boolean isRunning2() {
        synchronized (lock) {
            return primaryRequest.isRunning2() || errorRequest.isRunning2();
        }
    }


    @Override
    public boolean canSetImage(Request2 thisRequest) {
        synchronized (lock) {
            // Only errorRequest may set the image, and only when the parent allows it and neither
            // child is running.
            return (parent == null || parent.canSetImage(this))
                    && thisRequest.equals(errorRequest)
                    && !isRunning2();
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return status == RequestStatus.SUCCESS;
        }

    }

    @Override
    public void clear() {
        synchronized (lock) {
            isGuarding = false;
            status = RequestStatus.CLEARED;
            primaryStatus = RequestStatus.CLEARED;
            primaryRequest.clear();
            errorRequest.clear();
        }
    }

    @Override
    public boolean isResourceSet(Request2 thisRequest) {
        synchronized (lock) {
            return (parent == null || parent.isResourceSet(this))
                    && thisRequest.equals(errorRequest)
                    && status != RequestStatus.PAUSED;
        }
    }

    @Override
    public boolean isEquivalentTo2(Request2 request) {
        if (request instanceof FallbackRequestCoordinator) {
            FallbackRequestCoordinator other = (FallbackRequestCoordinator) request;
            // The children are compared pairwise; a null child matches only a null child.
            return (errorRequest == null ? other.errorRequest == null : errorRequest.isEquivalentTo2(other.errorRequest))
                    && (primaryRequest == null ? other.primaryRequest == null : primaryRequest.isEquivalentTo2(other.primaryRequest));

        }
        return false;
    }

    @Override
    public void clearRequest(Request2 request) {
        synchronized (lock) {
            // A primary success is recorded locally and returns early, without reaching the
            // parent.
            if (request.equals(primaryRequest)) {
                primaryStatus = RequestStatus.SUCCESS;
                return;
            }
            status = RequestStatus.SUCCESS;

            if (parent != null) {
                parent.clearRequest(this);
            }

            // The primary request is no longer needed once the error request succeeded.
            if (!primaryStatus.terminal) {
                primaryRequest.clear();
            }
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            // We should only be pausing if we haven't already completed in some way.
            if (!primaryStatus.terminal) {
                primaryStatus = RequestStatus.PAUSED;
                primaryRequest.pause();
            }
            if (!status.terminal) {
                status = RequestStatus.PAUSED;
                errorRequest.pause();
            }
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (lock) {
            // The lookup follows parents upward until it reaches a coordinator that has none.
            return parent != null ? parent.getRoot() : this;
        }
    }

    @Override
    public boolean isEquivalentTo(Request2 thisRequest) {
        synchronized (lock) {
            //noinspection SimplifiableIfStatement
            return (parent == null || parent.isEquivalentTo(this))
                    && (thisRequest.equals(errorRequest)
                    || status != RequestStatus.SUCCESS);
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (lock) {
            return status == RequestStatus.RUNNING;
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (lock) {
            return status == RequestStatus.CLEARED;
        }
    }

    @Override
    public void begin() {
        synchronized (lock) {
            isGuarding = true;
            try {
                // After clear, both statuses are CLEARED, so both requests start; an earlier
                // SUCCESS skips the primary request.
                if (status != RequestStatus.SUCCESS && primaryStatus != RequestStatus.RUNNING) {
                    primaryStatus = RequestStatus.RUNNING;
                    primaryRequest.begin();
                }
                // The primary request may have cleared this coordinator while beginning.
                if (isGuarding && status != RequestStatus.RUNNING) {
                    status = RequestStatus.RUNNING;
                    errorRequest.begin();
                }
            } finally {
                isGuarding = false;
            }
        }
    }

    @Override
    public void beginRequest(Request2 thisRequest) {
        synchronized (lock) {
            // A failure from any request other than errorRequest only marks the primary request
            // FAILED.
            if (!thisRequest.equals(errorRequest)) {
                primaryStatus = RequestStatus.FAILED;
                return;
            }

            status = RequestStatus.FAILED;
            if (parent != null) {
                parent.beginRequest(this);
            }
        }
    }
}
