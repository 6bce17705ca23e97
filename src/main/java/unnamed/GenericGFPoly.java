/*
 * Polynomial whose coefficients are elements of a GaloisField, with operations delegated to that
 * field. Coefficients are stored from the highest degree down. The constructor strips leading
 * zeros, so every instance is normalized and the zero polynomial is [0]. Addition and subtraction
 * are the same XOR, as in fields of characteristic two. Multiplication by a monomial uses the
 * field's multiply, and toString prints coefficients as powers of a through the field's logTable.
 */
package unnamed;

public final class GenericGFPoly {
    /**
     * Highest degree first: index 0 is non-zero except in the single-element zero polynomial [0].
     */
    public final int[] coefficients;

    public final GaloisField field;

    public GenericGFPoly(GaloisField field, int[] coefficients) {
        // An empty array has no degree, so it is rejected.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        } else {
            this.field = field;
            int length = coefficients.length;
            // For example, [0,0,3,1] gives firstNonZero = 2 and stores [3,1], while [0,0] stores
            // [0].
            if (length > 1 && coefficients[0] == 0) {
                // Strip leading zero coefficients
                int firstNonZero;
                for (firstNonZero = 1; firstNonZero < length && coefficients[firstNonZero] == 0; ++firstNonZero) {
                }

                if (firstNonZero == length) {
                    this.coefficients = new int[]{0};
                } else {
                    this.coefficients = new int[length - firstNonZero];
                    System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
                }
            } else {
                // No stripping is needed here, and the caller's array is kept as is, so later
                // writes to it show through.
                this.coefficients = coefficients;
            }

        }
    }

    /**
     * Both polynomials must share a field, and a zero operand returns the other one unchanged.
     */
    public GenericGFPoly addOrSubtract(GenericGFPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (this.isZero()) {
            return other;
        } else if (other.isZero()) {
            return this;
        } else {
            int[] thisCoefficients = this.coefficients;
            int[] otherCoefficients = other.coefficients;
            int[] larger = thisCoefficients;
            int[] smaller = otherCoefficients;
            if (thisCoefficients.length <= otherCoefficients.length) {
                larger = otherCoefficients;
                smaller = thisCoefficients;
            }

            int[] sumDiff = new int[larger.length];
            // The top lengthDiff terms of the longer polynomial have no partner and are copied
            // unchanged. For example, [1,2,3] + [4,5] gives lengthDiff 1 and [1, 2^4, 3^5] =
            // [1,6,6].
            int lengthDiff = larger.length - smaller.length;
            System.arraycopy(larger, 0, sumDiff, 0, lengthDiff);

            for (int i = lengthDiff; i < larger.length; ++i) {
                sumDiff[i] = smaller[i - lengthDiff] ^ larger[i];
            }

            // The constructor normalizes the result: [1,2] + [1,3] gives [0,1], which becomes [1].
            return new GenericGFPoly(this.field, sumDiff);
        }
    }

    /**
     * Degree 0 is the last element; a degree above getDegree() runs outside the array.
     */
    public int getCoefficient(int degree) {
        int[] coefficients = this.coefficients;
        return coefficients[coefficients.length - 1 - degree];
    }

    public int getDegree() {
        return this.coefficients.length - 1;
    }

    /**
     * This is correct only because the constructor leaves a zero at index 0 solely for the zero
     * polynomial.
     */
    public boolean isZero() {
        int[] coefficients = this.coefficients;
        boolean zero;
        if (coefficients[0] == 0) {
            zero = true;
        } else {
            zero = false;
        }

        return zero;
    }

    /**
     * Multiplies by coefficient·x^degree. Appending degree trailing zeros shifts every term up.
     * For example, [2,1] times 3x^2 gives [2·3, 1·3, 0, 0], with the products taken in the field.
     */
    public GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.field.zero;
        } else {
            int size = this.coefficients.length;
            int[] product = new int[degree + size];

            for (int i = 0; i < size; ++i) {
                product[i] = this.field.multiply(this.coefficients[i], coefficient);
            }

            return new GenericGFPoly(this.field, product);
        }
    }

    /**
     * Prints terms from highest to lowest degree, skipping zero ones. A coefficient of 1 is
     * omitted unless the term is the constant. Other coefficients are printed as a power of a
     * taken from logTable: "1" for log 0, "a" for log 1, else "a^k". For example, [1,c] with
     * logTable[c] = 3 prints "x + a^3".
     */
    public String toString() {
        StringBuilder result = new StringBuilder(this.getDegree() * 8);

        int degree;
        int coefficient;
        for (degree = this.getDegree(); degree >= 0; --degree) {
            coefficient = this.getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }

                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = this.field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }

                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }

        return result.toString();
    }
}
