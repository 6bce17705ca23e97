package unnamed;

/**
 * A choice of the project (country) picker, as ProjectChangedMapper reads it: Auto is the project
 * found from the phone's position.
 */
public abstract class Country {
    public static final class Auto extends Country {
        public static final Auto instance = new Auto();

        private Auto() {
        }

        @Override
        public String toString() {
            return "Auto";
        }
    }
}
