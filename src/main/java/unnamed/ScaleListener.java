package unnamed;

/** Receives the pinch, drag and fling gestures that ScaleTouchHandler recognises. */
public interface ScaleListener {
    void onScale(float scaleFactor, float focusX, float focusY);

    void onMove(float dx, float dy);

    void onFling(float velocityX, float velocityY);
}
