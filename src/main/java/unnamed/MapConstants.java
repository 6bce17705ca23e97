package unnamed;

/** Constants of the client map's model (MapViewModel). */
public final class MapConstants {
    /** The key by which a project change is told apart: the project's id (null for no project). */
    public static final Function1<Project, Integer> PROJECT_KEY = project -> project != null ? ((Project) project).id : null;

    private MapConstants() {
    }
}
