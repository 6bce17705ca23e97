/*
 * Contract for something that reports through a Callback2 and exposes a priority.
 */
package unnamed;

public interface Reporter {
  void report(Callback2 callback);

  int getPriority();
}
