package unnamed;

/**
 * A named field an encoder writes (FieldWriter's putLongFor/putObjectFor take it).
 */
public final class FieldDescriptor {
    public final String name;

    public FieldDescriptor(String name) {
        this.name = name;
    }

}
