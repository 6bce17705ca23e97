/*
 * Worker thread that takes a permit from the scheduler's semaphore, then drains its queue of
 * PriorityTask objects and stops once the queue stays empty. When idle it waits on its own lock
 * for up to 30 seconds, then rechecks under the scheduler's lock before exiting. terminate returns
 * the permit, wakes threads waiting on the scheduler's lock and clears the scheduler slot that
 * points at this thread.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.BlockingQueue;

public final class SchedulerWorkerThread extends Thread {
    public final Object lock;
    public final BlockingQueue<PriorityTask<?>> queue;
    public final MeasurementScheduler scheduler;
    /**
     * Read and set under the scheduler's lock, so terminate does its work at most once.
     */
    public boolean finished = false;

    public SchedulerWorkerThread(MeasurementScheduler scheduler, String str, BlockingQueue queue) {
        super();
        this.scheduler = scheduler;
        Objects.requireNonNull(queue, "null reference");
        this.lock = new Object();
        this.queue = queue;
        setName(str);
    }

    public final void onInterrupted(InterruptedException e) {
        this.scheduler.getLogger().errorLogger.log(String.valueOf(getName()).concat(" was interrupted"), e);
    }

    public final void terminate() {
        synchronized (this.scheduler.lock) {
            // run calls terminate from its finally block even after an explicit call, and this
            // flag keeps the permit from being released twice.
            if (!this.finished) {
                this.scheduler.semaphore.release();
                this.scheduler.lock.notifyAll();
                MeasurementScheduler taskScheduler = this.scheduler;
                if (this == taskScheduler.workerThread) {
                    taskScheduler.workerThread = null;
                } else if (this == taskScheduler.networkThread) {
                    taskScheduler.networkThread = null;
                } else {
                    taskScheduler.getLogger().warnLogger.log("Current scheduler thread is neither worker nor network");
                }
                this.finished = true;
            }
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // Retries until a permit is acquired; an interrupt is only logged and does not end the
        // thread.
        while (!acquired) {
            try {
                this.scheduler.semaphore.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                onInterrupted(e);
            }
        }
        try {
            // Captured once, so tasks flagged priority run at the thread's starting priority and
            // all others run at 10. The priority is set before each task because the previous task
            // may have left it at the other value.
            int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
            while (true) {
                PriorityTask priorityTask = this.queue.poll();
                if (priorityTask != null) {

                    android.os.Process.setThreadPriority(priorityTask.priority ? threadPriority : 10);
                    priorityTask.run();
                } else {
                    synchronized (this.lock) {
                        // Checked again under lock, so a task queued after the empty poll skips
                        // the wait.
                        if (this.queue.peek() == null) {
                            Objects.requireNonNull(this.scheduler);
                            try {
                                this.lock.wait(30000);
                            } catch (InterruptedException e2) {
                                onInterrupted(e2);
                            }
                        }
                    }
                    synchronized (this.scheduler.lock) {
                        if (this.queue.peek() == null) {
                            // Either way the thread returns, and the finally block calls terminate
                            // regardless of this flag.
                            if (this.scheduler.delegate.config.isEnabled(ConstantsHolder.STOP_WORKER_ON_IDLE)) {
                                terminate();
                            }
                            return;
                        }
                    }
                }
            }
        } finally {
            terminate();
        }
    }
}
