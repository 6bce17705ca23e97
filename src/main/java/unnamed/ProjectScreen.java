package unnamed;

/**
 * The project (country) picker as ProjectChangedMapper reaches it: the app's settings, which hold
 * the current project, its router, and the event of a chosen country.
 */
public final class ProjectScreen {
    /** Where the picker goes on; told when Auto is chosen under a project that forces geolocation. */
    public interface Router {
        void onGeolocationForced();
    }

    public final AppSettings projectStore;
    public final Router router;

    public ProjectScreen(AppSettings projectStore, Router router) {
        this.projectStore = projectStore;
        this.router = router;
    }

    public static final class Events {
        private Events() {
        }

        /** The country chosen in the picker. */
        public static final class ProjectChanged {
            public final Country country;

            public ProjectChanged(Country country) {
                this.country = country;
            }

            @Override
            public boolean equals(Object other) {
                return other instanceof ProjectChanged && ((ProjectChanged) other).country == country;
            }

            @Override
            public int hashCode() {
                return country == null ? 0 : country.hashCode();
            }

            @Override
            public String toString() {
                return "ProjectChanged(country=" + country + ")";
            }
        }
    }
}
