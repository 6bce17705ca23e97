/*
 * Keeps a shape's name, animated position, size, and hidden and reversed flags in final fields. As
 * a SessionFactory, createSession turns the shape into an EllipseContent bound to the given
 * drawable and layer.
 */
package unnamed;

import android.graphics.PointF;

public class RectangleShape implements SessionFactory {
	
	public final String name;
	public final KeyframeProvider<PointF, PointF> position;
	public final PointValue size;
	public final boolean hidden;
	public final boolean reversed;
	
	public RectangleShape(String name, KeyframeProvider<PointF, PointF> position, PointValue size, boolean hidden, boolean reversed) {
		this.name = name;
		this.position = position;
		this.size = size;
		this.hidden = hidden;
		this.reversed = reversed;
	}

	@Override public MergeableItem createSession(AnimatedLoaderDrawable drawable, DrawLayer layer) {
		return new EllipseContent(drawable, layer, this);
	}
}
