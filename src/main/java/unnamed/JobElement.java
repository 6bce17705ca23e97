package unnamed;

/** A part of a screen's job (its scope value); JobHandle is one. */
public interface JobElement {
}
