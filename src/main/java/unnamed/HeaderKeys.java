package unnamed;

/**
 * Holds a KeyConfig builder set up with the keys nm, mm and hd.
 */
public class HeaderKeys {

  public static final KeyConfig.Builder keyConfig = ((KeyConfig.Builder) null).withKeys("nm", "mm", "hd");
}
