package unnamed;

/** Context handed to a JsonSerializer. */
public interface JsonSerializationContext {
}
