/*
 * Paints a fill with a linear or radial gradient and caches the shaders it builds. The constructor
 * takes three wp sources from gradientFill2, for colour stops, start point and end point. It adds
 * this to each source's a_5 list and registers each source with baseLayer. f fetches or builds a
 * shader under the key from j(), applies the current matrix, puts the shader on the inherited a_8
 * and then draws through dp. h lets a callback install an lq colour override, which g applies.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public class lp extends dp {
    public final v9<LinearGradient> a_13;
    public final wp<nr, nr> e;
    public final qr a_15;
    public final boolean a_16;
    public final int a_17;
    public final v9<RadialGradient> b;
    public final RectF b_6;
    public final String a_14;
    public final wp<PointF, PointF> f;
    public final wp<PointF, PointF> g;
    public lq a;

    public lp(no lottieDrawable2, ds baseLayer, pr gradientFill2) {
        super(lottieDrawable2, baseLayer, gradientFill2.a_10.a(), gradientFill2.a_11.a(), gradientFill2.a_12, gradientFill2.a_7, gradientFill2.a_9, gradientFill2.a_13, gradientFill2.b_4);
        this.a_13 = new v9<>(10);
        this.b = new v9<>(10);
        this.b_6 = new RectF();
        this.a_14 = gradientFill2.a;
        this.a_15 = gradientFill2.a_5;
        this.a_16 = gradientFill2.a_14;
        // a_17 is the truncated quotient of lottieDrawable2.a_7.b() by 32, and it sets how finely
        // j() buckets each source's a_7. A value of 96 gives 3, so a_7 values of 0.2 and 0.3 both
        // round to 1; a quotient of 0 makes every key 17.
        this.a_17 = (int) (lottieDrawable2.a_7.b() / 32.0f);
        this.e = gradientFill2.a_6.b();
        this.e.a_5.add(this);
        baseLayer.g(this.e);
        this.f = gradientFill2.a_8.b();
        this.f.a_5.add(this);
        baseLayer.g(this.f);
        this.g = gradientFill2.b.b();
        this.g.a_5.add(this);
        baseLayer.g(this.g);
    }

    @Override
    public String a() {
        return this.a_14;
    }


    @Override
    public void f(Canvas canvas, Matrix matrix, int i) {
        // With a_16 set nothing is drawn, not even by super.f.
        if (this.a_16) {
            return;
        }
        e(this.b_6, matrix, false);
        Shader shader;
        if (this.a_15 == qr.LINEAR) {
            long cacheKey = j();
            // A cache hit reuses the shader without reading the sources, so any two states whose
            // j() keys are equal share one gradient.
            LinearGradient linearGradient = (LinearGradient) this.a_13.g(cacheKey);
            if (linearGradient == null) {
                PointF startPointValue = this.f.e();
                PointF endPointValue = this.g.e();
                nr colorStopValue = this.e.e();
                int[] colorResolved = g(colorStopValue.a_5);
                float[] positions = colorStopValue.a;
                linearGradient = new LinearGradient(
                        startPointValue.x,
                        startPointValue.y,
                        endPointValue.x,
                        endPointValue.y,
                        colorResolved,
                        positions,
                        Shader.TileMode.CLAMP
                );
                this.a_13.l(cacheKey, linearGradient);
            }
            shader = linearGradient;
        } else {
            long cacheKey = j();
            RadialGradient radialGradient = (RadialGradient) this.b.g(cacheKey);
            if (radialGradient == null) {
                PointF startPointValue = this.f.e();
                PointF endPointValue = this.g.e();
                nr colorStopValue = this.e.e();
                int[] colorResolved = g(colorStopValue.a_5);
                float[] positions = colorStopValue.a;
                // The start point is the centre and the radius is the distance to the end point;
                // start (0,0) and end (3,4) give 5.
                radialGradient = new RadialGradient(
                        startPointValue.x,
                        startPointValue.y,
                        (float) Math.hypot(endPointValue.x - startPointValue.x, endPointValue.y - startPointValue.y),
                        colorResolved,
                        positions,
                        Shader.TileMode.CLAMP
                );
                this.b.l(cacheKey, radialGradient);
            }
            shader = radialGradient;
        }
        // Set on every call, including for cached shaders, because matrix can differ between
        // draws.
        shader.setLocalMatrix(matrix);
        this.a_8.setShader(shader);
        super.f(canvas, matrix, i);
    }

    /**
     * When a holds an override, its Integer values replace the stops. They are written into iArr
     * itself, the array taken from the colour source, when the lengths match, and into a new array
     * of the override's length otherwise. With no override, iArr is returned unchanged.
     */
    public final int[] g(int[] iArr) {
        lq lqVar = this.a;
        if (lqVar != null) {
            Integer[] vs = (Integer[]) lqVar.e();
            if (iArr.length == vs.length) {
                for (int i = 0; i < iArr.length; i++) {
                    iArr[i] = vs[i];
                }
            } else {
                iArr = new int[vs.length];
                for (int i2 = 0; i2 < vs.length; i2++) {
                    iArr[i2] = vs[i2];
                }
            }
        }
        return iArr;
    }

    @Override // dp
    public <T> void h(T t, iu<T> callback) {
        super.h(t, callback);
        // Only the to.a_9 property is handled here. The previous lq is removed from a_10.b_7, and
        // a null callback just clears the override. Otherwise a new lq wraps the callback, gets
        // this as a listener and is registered with a_10.g.
        if (t == to.a_9) {
            lq lqVar = this.a;
            if (lqVar != null) {
                this.a_10.b_7.remove(lqVar);
            }
            if (callback == null) {
                this.a = null;
                return;
            }
            lq lqVar2 = new lq(callback, null);
            this.a = lqVar2;
            lqVar2.a_5.add(this);
            this.a_10.g(this.a);
        }
    }

    /**
     * Cache key from three values, each rounded after scaling by a_17. It starts at 17, becomes
     * 527 times the first when that is nonzero, and is then multiplied by 31 times each later
     * nonzero value. For example 2, 0, 3 give 1054, then 98022, and 0, 0, 0 give 17.
     */
    public final int j() {
        int iRound = Math.round(this.f.a_7 * ((float) this.a_17));
        int iRound2 = Math.round(this.g.a_7 * ((float) this.a_17));
        int iRound3 = Math.round(this.e.a_7 * ((float) this.a_17));
        int i = 17;
        if (iRound != 0) {
            i = 527 * iRound;
        }
        if (iRound2 != 0) {
            i = i * 31 * iRound2;
        }
        return iRound3 != 0 ? i * 31 * iRound3 : i;
    }
}
