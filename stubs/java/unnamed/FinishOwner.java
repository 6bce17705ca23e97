// Stand-in for a library's task owner as its finish step uses it: a dispatcher that finishes a
// request by handing its callback the request's result, or telling it there is none; only what
// the project's copies call.
package unnamed;

public final class FinishOwner {
    public static final class Finisher {
        public volatile boolean finishing;

        public void prepareFinish() {
            finishing = true;
        }

        public void finishWithResult(TaskRequest request, TaskCallback callback) {
            callback.onResult(request.result.get());
        }

        public void finishWithoutResult(TaskRequest request, TaskCallback callback) {
            callback.onNoResult();
        }
    }

    public final Finisher dispatcher = new Finisher();
}
