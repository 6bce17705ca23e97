/*
 * Reads a layer transform from a JsonReader. Each key is matched by its index in NAMES, the nested
 * object at index 0 yields the anchor, and unknown keys are skipped. Static properties that hold a
 * neutral value are set to null before everything is handed to AnimatableTransform.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class AnimatedLayerParser {

	/**
	 * selectName returns the key's index in this list, and the cases 0 to 9 in parse follow this
	 * order, so inserting or reordering keys shifts every case.
	 */
	public static JsonReader.Options NAMES = JsonReader.Options.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
	public static JsonReader.Options ANCHOR_NAMES = JsonReader.Options.of("k");

	public static AnimatableTransform parse(JsonReader reader, Composition composition) throws IOException {
		AnimatableFloatValue rotation = null;
		AnimatableScale scale = null;
		AnimatableValue position = null;
		AnimatableFloatValue skew = null;
		AnimatableFloatValue skewAngle = null;
		PointKeyframesWrapper anchorPoint = null;
		AnimatableOpacity opacity = null;
		AnimatableFloatValue startOpacity = null;
		AnimatableFloatValue endOpacity = null;

		// The properties may or may not be wrapped in an extra object.
		boolean wrapped = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
		if (wrapped) {
			reader.beginObject();
		}

		while (reader.hasNext()) {
			// An unmatched name falls to default, where skipName and skipValue step past both the
			// name and its value.
			switch (reader.selectName(NAMES)) {
				case 0:
					reader.beginObject();
					while (reader.hasNext()) {
						switch(reader.selectName(ANCHOR_NAMES)) {
							case 0:
								anchorPoint = KeyframeParsers.parseAnchor(reader, composition);
								break;
							default:
								reader.skipName();
								reader.skipValue();
						}
					}
					reader.endObject();
					break;
				case 1:
					position = KeyframeParsers.parsePosition(reader, composition);
					break;
				case 2:
					scale = new AnimatableScale(Rx.parseShapeKeyframes(reader, composition, ParserOptions.DEFAULT));
					break;
				case 3:
					// Index 3 only adds a warning before falling through, so its value is still
					// parsed as rotation; if keys 3 and 4 both appear, the later one wins.
					composition.addWarning("Lottie doesn't support 3D layers.");
					//noinspection fallthrough
				case 4:
					rotation = Rx.parseAnimatable(reader, composition, false);
					// An empty keyframe list gets one keyframe built from zeros that ends at
					// composition.endFrame; a first keyframe without a start value is replaced by
					// one built the same way.
					if (rotation.keyframes.isEmpty()) {
						rotation.keyframes.add(new Keyframe<>(composition, 0f, 0f, null, 0f, composition.endFrame));
					} else if (rotation.keyframes.get(0).startValue == null) {
						rotation.keyframes.set(0, new Keyframe<>(composition, 0f, 0f, null, 0f, composition.endFrame));
					}
					break;
				case 5:
					opacity = Rx.parseOpacity(reader, composition);
					break;
				case 6:
					startOpacity = Rx.parseAnimatable(reader, composition, false);
					break;
				case 7:
					endOpacity = Rx.parseAnimatable(reader, composition, false);
					break;
				case 8:
					skew = Rx.parseAnimatable(reader, composition, false);
					break;
				case 9:
					skewAngle = Rx.parseAnimatable(reader, composition, false);
					break;
				default:
					reader.skipName();
					reader.skipValue();
					break;
			}
		}

		// This must mirror the opening check so the reader leaves exactly as many objects as it
		// entered.
		if (wrapped) {
			reader.endObject();
		}

		// A static anchor at the origin is dropped.
		if (anchorPoint != null && anchorPoint.isStatic() &&
				anchorPoint.keyframes.get(0).startValue.equals(0f, 0f)) {
			anchorPoint = null;
		}
		// A static, non-split position at the origin is dropped.
		if (position != null && !(position instanceof StaticKeyframes) &&
				position.isStatic() &&
				((PointF) ((Keyframe) position.getKeyframes().get(0)).startValue).equals(0f, 0f)) {
			position = null;
		}
		// A static zero rotation is dropped.
		if (rotation != null && rotation.isStatic() && rotation.keyframes.get(0).startValue == 0f) {
			rotation = null;
		}
		// A static unit scale is dropped.
		if (scale != null && scale.isStatic() && scale.keyframes.get(0).startValue.x == 1 && scale.keyframes.get(0).startValue.y == 1) {
			// A static start value of (1, 1) drops the scale, while (1, 0.5) keeps it.
			scale = null;
		}
		// A static zero skew is dropped.
		if (skew != null && skew.isStatic() && skew.keyframes.get(0).startValue == 0f) {
			skew = null;
		}
		// A static zero skew angle is dropped.
		if (skewAngle != null && skewAngle.isStatic() && skewAngle.keyframes.get(0).startValue == 0f) {
			skewAngle = null;
		}
		// Opacity, start opacity and end opacity are never dropped above; only keys missing from
		// the JSON leave them null.
		return new AnimatableTransform(anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
	}
}
