// Stand-in for Play Core's asset-pack session task: work run under the sessions' lock, giving a
// result.
package unnamed;

public interface SessionTask {
    Object complete();
}
