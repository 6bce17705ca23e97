// Stand-in for Play Core's installed asset pack: its name, version and folder.
package unnamed;

import java.io.File;

public final class PackInfo {
    public final String name;
    public final long version;
    public final File dir;

    public PackInfo(String name, long version, File dir) {
        this.name = name;
        this.version = version;
        this.dir = dir;
    }
}
