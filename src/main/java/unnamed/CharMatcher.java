/*
 * Builds a small matcher hierarchy in which NamedMatcher keeps a fixed label and returns it from
 * toString. Two singleton subclasses supply the labels for the none and whitespace matchers.
 */
package unnamed;

/**
 * Base of the character matchers; named matchers report their name from {@code toString()}.
 */
public abstract class CharMatcher {

  public static final class NoneMatcher extends NamedMatcher {
    public static final NoneMatcher INSTANCE = new NoneMatcher();

    public NoneMatcher() {
      super("CharMatcher.none()");
    }
  }

  public static final class WhitespaceMatcher extends NamedMatcher {

    public static final WhitespaceMatcher INSTANCE;

    static {
      Integer.numberOfLeadingZeros(31);
      INSTANCE = new WhitespaceMatcher();
    }

    public WhitespaceMatcher() {
      super("CharMatcher.whitespace()");
    }
  }

  public static abstract class BaseMatcher extends CharMatcher {
  }

  public abstract static class NamedMatcher extends BaseMatcher {
    public final String name;

    public NamedMatcher(String name) {
      this.name = name;
    }

    /**
     * This is final, so every named matcher prints exactly the label passed to its constructor.
     */
    @Override
    public final String toString() {
      return this.name;
    }
  }
}
