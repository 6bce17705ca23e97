// Stand-in for the write stream's token that Firestore's mutation queue (TaskScheduler) keeps: the
// bytes the backend last sent, empty before any.
package unnamed;

import com.google.protobuf.ByteString;

public final class TaskState {
    public static final TaskState EMPTY = new TaskState(ByteString.EMPTY);

    public final ByteString token;

    public TaskState(ByteString token) {
        this.token = token;
    }
}
