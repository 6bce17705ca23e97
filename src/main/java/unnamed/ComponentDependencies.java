package unnamed;

/** The dependencies OptionsSource extends; nothing calls a member of it. */
public interface ComponentDependencies {
}
