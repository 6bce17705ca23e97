package unnamed;

/** A value that carries a measurement (see AbstractMeasuredBase). */
public interface Measurable {}
