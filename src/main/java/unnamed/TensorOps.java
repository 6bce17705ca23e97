/*
 * Float tensor operations on flat row-major arrays, where element [b, w, c] of a [batch, width,
 * channels] tensor sits at b*width*channels + w*channels + c. Every method returns null or does
 * nothing while CrashReporter2 tracks this class. Every method also catches any Throwable, reports
 * it, and then returns null or leaves its argument partly changed. conv1d, maxPool, linear,
 * matMul, transpose, permute, concatenate and embeddingLookup build new tensors. relu, addBias,
 * softmax and flattenFrom change the tensor passed in.
 */
package unnamed;

public final class TensorOps {

    /**
     * Valid 1-D convolution with stride 1 and no padding. The input is [batch, width, inChannels]
     * and the kernel is read as [kernelSize, inChannels, outChannels], so kernel dimension 1 is
     * never read. The output width is width - kernelSize + 1, so width 10 with kernel 3 gives 8.
     */
    public static Tensor conv1d(Tensor input, Tensor kernel) {
        if (CrashReporter2.isTracked(TensorOps.class))
            return null;
        try {
            int batchSize = input.dimensions[0];
            int inWidth = input.dimensions[1];
            int inChannels = input.dimensions[2];
            int kernelSize = kernel.dimensions[0];
            int outChannels = kernel.dimensions[2];
            int outWidth = inWidth - kernelSize + 1;

            Tensor result = new Tensor(new int[]{batchSize, outWidth, outChannels});

            float[] in = input.data;
            float[] out = result.data;
            float[] kern = kernel.data;

            for (int b = 0; b < batchSize; b++) {
                for (int oc = 0; oc < outChannels; oc++) {
                    for (int o = 0; o < outWidth; o++) {
                        float sum = 0;

                        for (int k = 0; k < kernelSize; k++) {
                            for (int ic = 0; ic < inChannels; ic++) {
                                // This is the input element at width o+k, channel ic, in batch b.
                                // For example, inChannels 4, inWidth 10, b 1, o 2, k 1 and ic 3
                                // give 3*4 + 40 + 3 = 55.
                                int inIndex =
                                        (o + k) * inChannels
                                                + inWidth * inChannels * b
                                                + ic;

                                int kIndex =
                                        (k * inChannels + ic) * outChannels
                                                + oc;

                                sum += in[inIndex] * kern[kIndex];
                            }
                        }

                        // The sum is stored at [b, o, oc] in the same layout as the input.
                        out[o * outChannels + outWidth * outChannels * b + oc] =
                                sum;
                    }
                }
            }
            return result;
        } catch (Throwable t) {
            CrashReporter2.report(t, TensorOps.class);
            return null;
        }
    }

    /**
     * Sets every negative value to zero in place. NaN stays NaN, because NaN < 0 is false.
     */
    public static void relu(Tensor t) {
        if (CrashReporter2.isTracked(TensorOps.class))
            return;
        try {
            float[] d = t.data;
            for (int i = 0; i < d.length; i++) {
                if (d[i] < 0){
                    d[i] = 0;
                }
            }
        } catch (Throwable t1) {
            CrashReporter2.report(t1, TensorOps.class);
        }
    }

    /**
     * Takes a sliding maximum along the width with stride 1 and no padding, separately for each
     * channel. The output width is w - poolSize + 1, so width 6 with pool 2 gives 5 overlapping
     * windows.
     */
    public static Tensor maxPool(Tensor input, int poolSize) {
        if (CrashReporter2.isTracked(TensorOps.class))
            return null;
        try {
            int batch = input.dimensions[0];
            int w = input.dimensions[1];
            int c = input.dimensions[2];
            int outW = w - poolSize + 1;

            Tensor result = new Tensor(new int[]{batch, outW, c});

            float[] in = input.data;
            float[] out = result.data;

            for (int b = 0; b < batch; b++)
                for (int ch = 0; ch < c; ch++)
                    for (int o = 0; o < outW; o++) {
                        int outIndex = o * c + b * outW * c + ch;
                        // This points at [b, o, ch], and adding k*c below steps to the same
                        // channel at width o+k.
                        int inIndex = (o * c + ch) + b * w * c;

                        // Starting at negative infinity lets the first real value win. With
                        // poolSize 0 the inner loop never runs and the output stays negative
                        // infinity.
                        out[outIndex] = Float.NEGATIVE_INFINITY;

                        for (int k = 0; k < poolSize; k++) {
                            out[outIndex] =
                                    Math.max(
                                            out[outIndex],
                                            in[inIndex + k * c]
                                    );
                        }
                    }
            return result;
        } catch (Throwable t) {
            CrashReporter2.report(t, TensorOps.class);
            return null;
        }
    }

    /**
     * Multiplies input [batch, inDim] by weight [inDim, outDim] via matMul, then adds bias[j] to
     * column j of every row. outDim comes from the bias length, so it has to equal weight's column
     * count for the row offsets to line up.
     */
    public static Tensor linear(Tensor input, Tensor weight, Tensor bias) {
        if (CrashReporter2.isTracked(TensorOps.class))
            return null;
        try {
            int batch = input.dimensions[0];
            int outDim = bias.dimensions[0];

            // If matMul returns null, reading out.data throws, and the catch below returns null.
            Tensor out = matMul(input, weight);

            float[] o = out.data;
            float[] b = bias.data;

            for (int i = 0; i < batch; i++)
                for (int j = 0; j < outDim; j++) {
                    o[i * outDim + j] += b[j];
                }
            return out;
        } catch (Throwable t) {
            CrashReporter2.report(t, TensorOps.class);
            return null;
        }
    }

    /**
     * Adds bias[k] in place to every element of channel k in a [batch, width, channels] tensor.
     * The bias needs at least channels entries.
     */
    public static void addBias(Tensor t, Tensor bias) {
        if (CrashReporter2.isTracked(TensorOps.class))
            return;
        try {
            int batch = t.dimensions[0];
            int w = t.dimensions[1];
            int c = t.dimensions[2];

            float[] d = t.data;
            float[] b = bias.data;

            for (int i = 0; i < batch; i++)
                for (int j = 0; j < w; j++)
                    for (int k = 0; k < c; k++) {
                        d[j * c + i * w * c + k] += b[k];
                    }
        } catch (Throwable t1) {
            CrashReporter2.report(t1, TensorOps.class);
        }
    }

    /**
     * Applies softmax to each row of a [batch, length] tensor in place, reading only dimensions 0
     * and 1.
     */
    public static void softmax(Tensor t) {
        if (CrashReporter2.isTracked(TensorOps.class))
            return;
        try {
            int batch = t.dimensions[0];
            int length = t.dimensions[1];

            float[] d = t.data;

            for (int b = 0; b < batch; b++) {
                int start = b * length;
                int end = start + length;

                // Subtracting the row maximum before exp keeps exp from overflowing. For example,
                // row [1000, 1001] becomes exp of [-1, 0], which is about [0.27, 0.73] after
                // dividing by the sum.
                float max = Float.NEGATIVE_INFINITY;

                for (int i = start; i < end; i++) {
                    if (d[i] > max){
                        max = d[i];
                    }
                }

                for (int i = start; i < end; i++) {
                    d[i] = (float) Math.exp(d[i] - max);
                }

                float sum = 0;

                for (int i = start; i < end; i++) {
                    sum += d[i];
                }
                for (int i = start; i < end; i++) {
                    d[i] /= sum;
                }
            }
        } catch (Throwable t1) {
            CrashReporter2.report(t1, TensorOps.class);
        }
    }

    /**
     * Joins [batch, len_i] tensors along dimension 1 in list order, taking the batch size from the
     * first tensor. Widths 3 and 5 give rows of 8, where row b holds tensor 0's row in columns 0-2
     * and tensor 1's row in columns 3-7. An empty array throws at list[0] and the method returns
     * null.
     */
    public static Tensor concatenate(Tensor[] list) {
        if (CrashReporter2.isTracked(TensorOps.class))
            return null;
        try {
            int batch = list[0].dimensions[0];
            int totalLen = 0;

            for (int i = 0; i < list.length; i++) {
                totalLen += list[i].dimensions[1];
            }

            Tensor result = new Tensor(new int[]{batch, totalLen});
            float[] out = result.data;

            for (int b = 0; b < batch; b++) {
                int offset = b * totalLen;

                for (int i = 0; i < list.length; i++) {
                    float[] src = list[i].data;
                    int len = list[i].dimensions[1];

                    // Row b of tensor i starts at b*len in that tensor's own flat data. offset
                    // walks across the output row.
                    System.arraycopy(
                            src,
                            b * len,
                            out,
                            offset,
                            len
                    );

                    offset += len;
                }
            }
            return result;
        } catch (Throwable t) {
            CrashReporter2.report(t, TensorOps.class);
            return null;
        }
    }

    /**
     * TextTokenizer turns each string into seqLen ids. The embedding row of each id, taken from a
     * [vocab, dim] table, is copied into the output [batch, seqLen, dim].
     */
    public static Tensor embeddingLookup(String[] tokens, int seqLen, Tensor embedding) {
        if (CrashReporter2.isTracked(TensorOps.class))
            return null;
        try {
            int batch = tokens.length;
            int dim = embedding.dimensions[1];

            Tensor result = new Tensor(new int[]{batch, seqLen, dim});

            float[] out = result.data;
            float[] emb = embedding.data;

            for (int b = 0; b < batch; b++) {
                int[] ids = TextTokenizer.toTokenIds(tokens[b], seqLen);

                for (int i = 0; i < seqLen; i++) {
                    // An id at or past the table's row count makes arraycopy throw, and the method
                    // then returns null.
                    System.arraycopy(
                            emb,
                            ids[i] * dim,
                            out,
                            b * seqLen * dim + i * dim,
                            dim
                    );
                }
            }
            return result;
        } catch (Throwable t) {
            CrashReporter2.report(t, TensorOps.class);
            return null;
        }
    }

    /**
     * Computes a plain product of a [rows, cols] by b [cols, bCols]. b's row count is never read
     * and is taken to equal cols. For example, 2x3 times 3x4 gives 2x4, and element (1, 2) lands
     * at index 1*4 + 2 = 6.
     */
    public static Tensor matMul(Tensor a, Tensor b) {
        if (CrashReporter2.isTracked(TensorOps.class))
            return null;
        try {
            int rows = a.dimensions[0];
            int cols = a.dimensions[1];
            int bCols = b.dimensions[1];

            Tensor c = new Tensor(new int[]{rows, bCols});

            float[] ad = a.data;
            float[] bd = b.data;
            float[] cd = c.data;

            for (int i = 0; i < rows; i++)
                for (int j = 0; j < bCols; j++) {
                    int idx = i * bCols + j;
                    // Zeroing first means the sum does not depend on what the new tensor's data
                    // started with.
                    cd[idx] = 0;

                    for (int k = 0; k < cols; k++) {
                        cd[idx] += ad[i * cols + k] * bd[k * bCols + j];
                    }
                }
            return c;
        } catch (Throwable t) {
            CrashReporter2.report(t, TensorOps.class);
            return null;
        }
    }

    /**
     * Swaps a [rows, cols] tensor to [cols, rows]: element (i, j) moves from i*cols + j to j*rows
     * + i. In a 2x3 tensor, (0, 2) moves from index 2 to index 4.
     */
    public static Tensor transpose(Tensor t) {
        if (CrashReporter2.isTracked(TensorOps.class))
            return null;
        try {
            int rows = t.dimensions[0];
            int cols = t.dimensions[1];

            Tensor out = new Tensor(new int[]{cols, rows});

            float[] in = t.data;
            float[] o = out.data;

            for (int i = 0; i < rows; i++)
                for (int j = 0; j < cols; j++) {
                    o[j * rows + i] = in[i * cols + j];
                }

            return out;
        } catch (Throwable t1) {
            CrashReporter2.report(t1, TensorOps.class);
            return null;
        }
    }

    /**
     * Reverses the axis order, so [a, b, c] becomes [c, b, a] and element (i, j, k) lands at (k,
     * j, i). With a 2x3x4 tensor, element (1, 0, 0) moves from index 12 to index 1.
     */
    public static Tensor permute(Tensor t) {
        if (CrashReporter2.isTracked(TensorOps.class))
            return null;
        try {
            int a = t.dimensions[0];
            int b = t.dimensions[1];
            int c = t.dimensions[2];

            Tensor out = new Tensor(new int[]{c, b, a});

            float[] in = t.data;
            float[] o = out.data;

            for (int i = 0; i < a; i++)
                for (int j = 0; j < b; j++)
                    for (int k = 0; k < c; k++) {
                        o[j * a + k * a * b + i] =
                                in[j * c + i * b * c + k];
                    }
            return out;
        } catch (Throwable t1) {
            CrashReporter2.report(t1, TensorOps.class);
            return null;
        }
    }

    // Collapses all dimensions from dim onward into a single one, in place.
    public static void flattenFrom(Tensor t, int dim) {
        if (CrashReporter2.isTracked(TensorOps.class))
            return;
        try {
            if (dim >= t.dimensions.length){
                return;
            }

            // The product of the trailing dimensions becomes the last dimension. [2, 3, 4] becomes
            // [2, 12] with dim 1, and [24] with dim 0.
            int flattened = 1;
            for (int i = dim; i < t.dimensions.length; i++){
                flattened *= t.dimensions[i];
            }

            int[] newDims = new int[dim + 1];

            for (int i = 0; i < dim; i++){
                newDims[i] = t.dimensions[i];
            }

            newDims[dim] = flattened;
            t.dimensions = newDims;

            int newCount = 1;
            for (int d : newDims){
                newCount *= d;
            }

            float[] newData = new float[newCount];

            // Copying at most the smaller of the old and new counts keeps every value at its flat
            // position. Flattening leaves the product of the dimensions unchanged, so nothing is
            // reordered.
            System.arraycopy(
                    t.data,
                    0,
                    newData,
                    0,
                    Math.min(t.count, newCount)
            );

            t.data = newData;
            t.count = newCount;
        } catch (Throwable t1) {
            CrashReporter2.report(t1, TensorOps.class);
        }
    }
}
