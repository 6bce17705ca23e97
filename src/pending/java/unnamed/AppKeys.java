package unnamed;

public class AppKeys {
    /**
     * Short key names passed to KeyFactory.create in this fixed order.
     */
    public static KeyReader.KeyFactory keys = KeyReader.KeyFactory.create("nm", "p", "s", "r", "hd");
}
