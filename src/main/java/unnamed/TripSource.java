/*
 * Abstraction for anything that hands out a Factory through createSource.
 */
package unnamed;

public interface TripSource {
   Factory createSource();
}
