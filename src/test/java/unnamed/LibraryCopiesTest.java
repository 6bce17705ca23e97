/*
 * Pins behaviour of the project's copies of library code: entries of the Aztec encoder's character
 * tables and the cost of one latch, the path produced for an ellipse shape, and a string pair
 * written to and read back from a Parcel. Native graphics mode gives real Path and PathMeasure
 * results for the ellipse check.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The project's copies of library internals (ZXing's Aztec encoder, Lottie, Play services parcels). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class LibraryCopiesTest {

    @Test
    public void aztecTablesLatchAndMapCharacters() {
        // Upper to lower latches in 5 bits, then the letter's 5-bit code.
        EncodingState lower = EncodingState.EMPTY.addHop(1, AztecHighLevelEncoder.charTables[1]['a']);
        assertEquals(10, lower.bits);
        // The tables are indexed by mode first and character second; these entries are pinned as
        // they stand.
        assertEquals(20, AztecHighLevelEncoder.charTables[3]['@']);
        assertEquals(6, AztecHighLevelEncoder.charTables[4]['!']);
    }

    @Test
    public void ellipseHiddenDrawsNothingAndReversedRunsBackwards() {
        assertTrue(ellipsePath(true, false).isEmpty());
        Path reversed = ellipsePath(false, true);
        assertFalse(reversed.isEmpty());
        // From the top the normal ellipse heads right; the reversed one heads left.
        float[] pos = new float[2];
        // The point 5 units along the path lies near its start at the top of an ellipse centred on
        // the origin, so a negative x means the path heads left.
        new PathMeasure(reversed, false).getPosTan(5f, pos, null);
        assertTrue(pos[0] < 0f);
    }

    /**
     * Builds the content for a 100 by 50 ellipse centred on the origin, with one keyframe covering
     * progress 0 to 1 for each value, and returns its path.
     */
    private static Path ellipsePath(boolean hidden, boolean reversed) {
        AnimatedLoaderDrawable drawable = new AnimatedLoaderDrawable();
        PointValue centre = new PointValue(List.of(new Keyframe<>(new PointF(0f, 0f), null, null, 0f, 1f)));
        PointValue size = new PointValue(List.of(new Keyframe<>(new PointF(100f, 50f), null, null, 0f, 1f)));
        RectangleShape shape = new RectangleShape("ellipse", centre, size, hidden, reversed);
        // createSession's result is cast to EllipseContent, and its path is empty when the shape
        // is hidden.
        return ((EllipseContent) shape.createSession(drawable, new DrawLayer(drawable, null))).getPath();
    }

    @Test
    public void stringPairParcelReadsBack() {
        Parcel parcel = Parcel.obtain();
        new ParcelableStringPair("Label", "Value").writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it must be rewound to 0 before
        // reading.
        parcel.setDataPosition(0);
        ParcelableStringPair back = ParcelableStringPair.CREATOR.createFromParcel(parcel);
        // Recycled once read; the checks use only the strings already read out.
        parcel.recycle();
        assertEquals("Label", back.first);
        assertEquals("Value", back.second);
    }
}
