/*
 * Base for sentinel field values, each identified by the name string it returns. ServerTimestamp
 * has one shared instance in SERVER_TIMESTAMP.
 */
package unnamed;

public abstract class FieldValue {

    public static final ServerTimestamp SERVER_TIMESTAMP = new ServerTimestamp();

    public static class Increment extends FieldValue {
        @Override
        public String name() {
            return "FieldValue.increment";
        }
    }

    public static class ArrayRemove extends FieldValue {
        @Override
        public String name() {
            return "FieldValue.arrayRemove";
        }
    }

    public static class ArrayUnion extends FieldValue {
        @Override
        public String name() {
            return "FieldValue.arrayUnion";
        }
    }

    public static class ServerTimestamp extends FieldValue {
        @Override
        public String name() {
            return "FieldValue.serverTimestamp";
        }
    }

    /**
     * Declares no name, so any concrete subclass must supply one.
     */
    public abstract static class Delete extends FieldValue {}

    public abstract String name();
}
