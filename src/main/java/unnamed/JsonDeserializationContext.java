package unnamed;

/** Context handed to a JsonDeserializer. */
public interface JsonDeserializationContext {
}
