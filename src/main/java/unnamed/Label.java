package unnamed;

/**
 *  (DE) Label-Klasse mit Text und Position
 *  (EN) Label class with location and text
 */
public class Label {
    /**
     * Text of the label; the field name is spelled as it stands.
     */
    public final String lable;

    /** default constructor
     *
     * @param indLabel label of the class
     * @param indX x location
     * @param indY y location
     */
    public Label(String indLabel, float indX, float indY){
        lable = indLabel;
        x = indX;
        y = indY;
    }

    /**
     * Position is set once in the constructor and never changes.
     */
    public final float x;
    public final float y;
}
