package unnamed;

/**
 * The measurement flag that SharedDataProvider holds (DefaultSharedData).
 */
public interface SharedData {
    boolean load();
}
