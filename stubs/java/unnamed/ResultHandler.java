// Stand-in for Play Core's task completion source that an asset-pack service callback is given:
// the callback's answer, or the call's failure, completes its task.
package unnamed;

public class ResultHandler extends TaskCompletionHelper<Object> {
}
