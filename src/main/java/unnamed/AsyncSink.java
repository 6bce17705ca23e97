/*
 * Buffers bytes written on the caller's thread and hands them to a delegate okio sink from tasks
 * run on a serializing executor. write appends to the shared buffer under lock and queues a
 * WriteTask unless a write or flush task is already pending. flush queues a FlushTask unless one
 * is pending. The tasks share the buffer, lock and the writing and flushing flags with this class,
 * and clear the flag they own when they drain the buffer. becomeConnected must supply the delegate
 * before queued tasks run; otherwise write and flush tasks report an IOException to the exception
 * handler.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.Objects;
import java.util.Queue;

public final class AsyncSink implements okio.Sink {
    /**
     * Null until becomeConnected supplies it; write and flush tasks that run before then report an
     * IOException to the exception handler instead of writing.
     */
    public okio.Sink delegateSink;
    public final SerializingExecutor executor;
    public final Transport2.ExceptionHandler exceptionHandler;
    /**
     * Bytes accepted by write but not yet handed to the delegate; WriteTask and FlushTask read and
     * drain it only while holding lock.
     */
    public final okio.Buffer buffer = new okio.Buffer();
    /**
     * Read and set without the lock; once true, write and flush throw IOException and a further
     * close call does nothing.
     */
    public boolean closed = false;
    /**
     * True from the moment flush schedules a FlushTask until that task drains the buffer; while it
     * is set, write schedules nothing because the pending flush also carries the buffered bytes.
     */
    public boolean flushing = false;
    public final Object lock = new Object();
    public Socket socket;
    /**
     * True while a WriteTask is pending, so a burst of writes coalesces: three writes made before
     * the task runs schedule it once, and it sends all three chunks together.
     */
    public boolean writing = false;

    public AsyncSink(SerializingExecutor executor, Transport2.ExceptionHandler exceptionHandler) {
        Preconditions.checkNotNull(executor, "executor");
        this.executor = executor;
        Preconditions.checkNotNull(exceptionHandler, "exceptionHandler");
        this.exceptionHandler = exceptionHandler;
    }

    public void becomeConnected(okio.Sink sink, Socket socket) {
        // Only the first call can connect; a second call fails this state check because the
        // delegate is already set.
        Preconditions.checkState(this.delegateSink == null, "AsyncSink's becomeConnected should only be called once.");
        Preconditions.checkNotNull(sink, "sink");
        this.delegateSink = sink;
        Preconditions.checkNotNull(socket, "socket");
        this.socket = socket;
    }

    @Override
    public void write(okio.Buffer source, long byteCount) throws IOException {
        Preconditions.checkNotNull(source, "source");
        if (this.closed) {
            throw new IOException("closed");
        }
        TraceContext impl = PerfMark.impl;
        Objects.requireNonNull(impl);
        boolean shouldWrite = false;
        try {
            synchronized (this.lock) {
                this.buffer.write(source, byteCount);
                // The flags are tested and set inside the same lock as the append, so two threads
                // cannot both schedule a task for the same bytes; a zero-byte write into an empty
                // buffer schedules nothing.
                if (!this.writing && !this.flushing && this.buffer.size() > 0) {
                    shouldWrite = true;
                    this.writing = true;
                }
            }
            if (shouldWrite) {
                SerializingExecutor executor = this.executor;
                WriteTask runnable = new WriteTask(this);
                Queue<Runnable> queue = executor.queue;
                Preconditions.checkNotNull(runnable, "'r' must not be null.");
                // The task is queued and handed to the executor only after the lock has been
                // released.
                queue.add(runnable);
                executor.execute(runnable);
            }
        } finally {
            Objects.requireNonNull(PerfMark.impl);
        }
    }

    @Override
    public void flush() throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        TraceContext impl = PerfMark.impl;
        Objects.requireNonNull(impl);
        boolean shouldFlush = false;
        try {
            synchronized (this.lock) {
                // At most one FlushTask is pending at a time; further flush calls made before it
                // runs are covered by it.
                if (!this.flushing) {
                    shouldFlush = true;
                    this.flushing = true;
                }
            }
            if (shouldFlush) {
                SerializingExecutor executor = this.executor;
                FlushTask runnable = new FlushTask(this);
                Queue<Runnable> queue = executor.queue;
                Preconditions.checkNotNull(runnable, "'r' must not be null.");
                queue.add(runnable);
                executor.execute(runnable);
            }
        } finally {
            Objects.requireNonNull(PerfMark.impl);
        }
    }

    @Override
    public void close() {
        // Closing is scheduled on the executor rather than done here. The sink is closed before
        // the socket, and each failure goes to the exception handler separately, so a failing sink
        // close still lets the socket close.
        if (!this.closed) {
            this.closed = true;
            SerializingExecutor executor = this.executor;
            Runnable closeTask = new Runnable() {
                @Override
                public void run() {
                    okio.Sink sink;
                    Objects.requireNonNull(AsyncSink.this.buffer);
                    try {
                        sink = AsyncSink.this.delegateSink;
                        if (sink != null) {
                            sink.close();
                        }
                    } catch (IOException e) {
                        AsyncSink.this.exceptionHandler.handle(e);
                    }
                    try {
                        Socket socket = AsyncSink.this.socket;
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (IOException e2) {
                        AsyncSink.this.exceptionHandler.handle(e2);
                    }
                }
            };
            Queue<Runnable> queue = executor.queue;
            Preconditions.checkNotNull(closeTask, "'r' must not be null.");
            queue.add(closeTask);
            executor.execute(closeTask);
        }
    }

    @Override
    public okio.Timeout timeout() {
        return okio.Timeout.NONE;
    }

    /**
     * Base for tasks run on the executor: run checks that a delegate exists, then calls
     * performOperation, and passes any Exception from either step to the exception handler, so
     * none escapes to the executor.
     */
    public abstract class WriteOperation implements Runnable {
        public abstract void performOperation() throws IOException;

        /**
         * The argument is ignored; both subclasses pass null.
         */
        public WriteOperation(WriteTask marker) {
        }

        @Override
        public final void run() {
            try {
                if (AsyncSink.this.delegateSink == null) {
                    throw new IOException("Unable to perform write due to unavailable sink.");
                }
                performOperation();
            } catch (Exception e) {
                AsyncSink.this.exceptionHandler.handle(e);
            }
        }
    }
}
