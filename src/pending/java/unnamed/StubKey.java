package unnamed;

public final class StubKey implements ServiceApi.Options {
  @Override
  public final boolean equals(Object other) {
    // Throwing null raises NullPointerException, so every equals and hashCode call fails.
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
