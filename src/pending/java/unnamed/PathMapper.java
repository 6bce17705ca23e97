package unnamed;

import java.io.File;

/**
 * Maps a pair to an AvatarChanged action carrying the file's absolute path; the Integer is
 * ignored.
 */
public final class PathMapper extends Lambda implements Function1<Pair3<? extends Integer, ? extends File>, AvatarViewModel.Action.AvatarChanged> {
    public static final PathMapper INSTANCE = new PathMapper();

    public PathMapper() {
        super(1);
    }

    @Override
    public AvatarViewModel.Action.AvatarChanged invoke(Pair3<? extends Integer, ? extends File> pair) {
        File file = pair.second;
        return new AvatarViewModel.Action.AvatarChanged(file.getAbsolutePath());
    }
}
