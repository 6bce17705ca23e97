// Stand-in for Lottie's shape group model: a named, possibly hidden list of shape models, from
// which a ContentGroup makes its contents; only what the copies call.
package unnamed;

import java.util.List;

public class ShapeGroupModel {
    public final String name;
    public final List<SessionFactory> items;
    public final boolean hidden;

    public ShapeGroupModel(String name, List<SessionFactory> items, boolean hidden) {
        this.name = name;
        this.items = items;
        this.hidden = hidden;
    }
}
