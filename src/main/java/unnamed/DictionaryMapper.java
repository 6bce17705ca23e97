package unnamed;

/**
 * A project change as the feed's distribution trigger (the project's id; -1 for none): each value
 * makes DistributionStateHandler watch the current project's distribution again.
 */
public final class DictionaryMapper extends LambdaBase implements Function1<Project, Long> {
    public static final DictionaryMapper INSTANCE = new DictionaryMapper();

    public DictionaryMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object project) {
        return project == null ? -1L : (long) ((Project) project).id;
    }
}
