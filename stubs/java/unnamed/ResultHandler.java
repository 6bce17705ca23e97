// Stand-in for Play Core's task completion source that an asset-pack service callback is given;
// only passed on by the first commit's copies, which call none of its members.
package unnamed;

public class ResultHandler {
}
