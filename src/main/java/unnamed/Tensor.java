package unnamed;

/**  (DE) Tensor-Klasse.
 * Daten werden in einem 1D Array abgespeichert und mit der Zahl count angegeben
 * (EN) Tensor class.
 *  Data is stored in a 1D Array (count variable indicates size)
 *
 */
public class Tensor {
    /** (DE) Anzahl der Elemente (Produkt der Dimensionen)
     * (EN) Number of elements (product of the dimensions)
     */
    public int count;
    /** (DE) Daten des Tensors
     * (EN) Data for the Tensor
     */
    public float[] data;
    /** (DE) Dimensionen des Tensors
     * (EN) Dimensions of the Tensor
     */
    public int[] dimensions;

    /** (DE) Konstruktor des Tensors.
     * (EN) Constructor of the Tensor
     *
     * @param newDim (DE) Dimensionen des Tensors
     * (EN) Dimensions for the Tensor
     */
    public Tensor(int[] newDim) {
        this.dimensions = newDim;
        // count is the product of all dimensions. For example, {2,3,4} gives 24 floats. An empty
        // array gives 1, and any 0 dimension gives 0.
        int buffer = 1;
        for (int i=0; i < newDim.length; i++) {
            buffer = buffer * newDim[i];
        }
        this.count = buffer;
        // Data starts all zeros, sized to count.
        this.data = new float[buffer];
    }
}
