// Stand-in for Lottie's layer model: the shape models that a shape layer is made of (named id by
// the project's copy); only what the copies read.
package unnamed;

import java.util.List;

public class LayerModel {
    public final List<SessionFactory> id;

    public LayerModel(List<SessionFactory> id) {
        this.id = id;
    }
}
