package unnamed;

/**
 * What ResultConsumer asks of its presenter: to handle a flag's result (with an extra argument
 * that ResultConsumer leaves null). Written from that caller; no built class is handed to it.
 */
public interface ResultPresenter {
    void handleResult(FlagValue value, Object extra);
}
