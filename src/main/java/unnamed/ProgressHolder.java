package unnamed;

/**
 * The screen that opened the order's details and wants the id of an order deleted there
 * (optional: without one the details screen just closes).
 */
public interface ProgressHolder {
    ResultListener<Integer> getCallback();
}
