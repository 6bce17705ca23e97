/*
 * Holds one shared static set of names, which starts empty.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class NameRegistry implements Registrable {
  public static final Set<String> NAMES = new HashSet<>();
}
