/*
 * Maps a pair of an Integer and a File to an AvatarChanged action that carries the absolute path
 * of the file.
 */
package unnamed;

import java.io.File;

public final class PathMapper extends Lambda implements Function1<Pair3<? extends Integer, ? extends File>, ProfileEditModel.Action.AvatarChanged> {
    public static final PathMapper INSTANCE = new PathMapper();

    public PathMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object pairObject) {
        Pair3<? extends Integer, ? extends File> pair = (Pair3<? extends Integer, ? extends File>) pairObject;
        // Only the file is read; the Integer in the pair plays no part in the action.
        File file = pair.second;
        return new ProfileEditModel.Action.AvatarChanged(file.getAbsolutePath());
    }
}
