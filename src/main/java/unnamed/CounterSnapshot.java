/*
 * Mutable holder of five long counters, each starting at zero.
 */
package unnamed;

public final class CounterSnapshot {
    public long counterA;
    public long counterB;
    public long counterC;
    public long counterD;
    public long counterE;
}
