package unnamed;

/**
 * Single-method interface that combines two strings into one result.
 */
public interface StringCombiner {
  String combine(String str, String str2);
}
