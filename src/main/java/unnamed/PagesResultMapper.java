package unnamed;

/** The project's id, the one the registration form is asked for. */
public final class PagesResultMapper extends Lambda implements Function1<Project, Integer> {
    public static final PagesResultMapper INSTANCE = new PagesResultMapper();

    public PagesResultMapper() {
        super(1);
    }

    public Integer invoke(Project project) {
        return project.id;
    }
}
