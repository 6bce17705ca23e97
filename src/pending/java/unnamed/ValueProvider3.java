package unnamed;

public interface ValueProvider3 {
    /**
     * Exposes the task from which the value is obtained.
     */
    Task2<Value> getSource();
}
