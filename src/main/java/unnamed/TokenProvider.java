/*
 * Exposes the hash flow as a ResultCallback7 of strings.
 */
package unnamed;

public interface TokenProvider {

    ResultCallback7<String> getHashFlow();

}
