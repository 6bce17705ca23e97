/*
 * Turns raw touch events into scale, drag and fling callbacks on a ScaleListener. Each event goes
 * first to a ScaleGestureDetector and then to a switch that tracks one active finger: DOWN resets
 * the state, MOVE reports deltas once the touch slop is passed, UP may report a fling, and
 * POINTER_UP hands tracking to another finger.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class ScaleTouchHandler {
    public final ScaleGestureDetector scaleDetector;
    /**
     * Obtained on DOWN, then recycled and set to null on UP or CANCEL, so every use checks for
     * null.
     */
    public VelocityTracker velocityTracker;
    public boolean isDragging;
    public float lastX;
    public float lastY;
    public final float touchSlop;
    public final float minFlingVelocity;

    public int activePointerId = -1;
    /**
     * Recomputed at the end of each onTouchEvent, so the getSafeX and getSafeY calls inside the
     * switch use the index found on the previous event.
     */
    public int activePointerIndex = 0;

    public ScaleListener listener;

    public ScaleTouchHandler(final Context context, final ScaleListener mListener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = mListener;

        final ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                final float scale_factor = detector.getScaleFactor();

                if (Float.isNaN(scale_factor) || Float.isInfinite(scale_factor))
                    return false;

                // A negative factor is dropped but still returns true; a factor of 1.5 with focus
                // (100, 200) reaches the listener as onScale(1.5, 100, 200).
                if (scale_factor >= 0) {
                    listener.onScale(scale_factor,
                            detector.getFocusX(),
                            detector.getFocusY());
                }

                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        };

        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    /**
     * If the stored index is not valid for this event, the indexed read throws and the first
     * pointer's X is used instead; getSafeY falls back the same way.
     */
    public final float getSafeX(final MotionEvent event) {
        try {
            return event.getX(activePointerIndex);
        } catch (final Exception e) {
            return event.getX();
        }
    }

    public final float getSafeY(final MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (final Exception e) {
            return event.getY();
        }
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public final boolean onTouchEvent(final MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);

                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }

                lastX = getSafeX(ev);
                lastY = getSafeY(ev);
                isDragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = getSafeX(ev);
                final float y = getSafeY(ev);
                final float dx = x - lastX;
                final float dy = y - lastY;

                if (!isDragging) {
                    // Example: with touchSlop 16, dx 9 and dy 12 give a distance of 15, so there
                    // is no drag yet; dx 12 and dy 16 give 20, so the drag starts and the full
                    // (12, 16) is reported in the same event.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    listener.onMove(dx, dy);

                    // The baseline moves only while dragging, so before the slop is passed the
                    // distance keeps growing from the DOWN point.
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = -1;
                if (isDragging && velocityTracker != null) {
                    lastX = getSafeX(ev);
                    lastY = getSafeY(ev);

                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);

                    final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                    // Either axis can trigger a fling, with velocities in pixels per second: with
                    // minFlingVelocity 50, (-60, 10) passes because 60 ≥ 50, and onFling receives
                    // the signed values.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        listener.onFling(vX, vY);
                    }
                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);

                if (pointerId != activePointerId)
                    break;

                // The tracked finger lifted, so tracking moves to index 1, or to index 0 if index
                // 0 lifted; the baseline moves to that finger, so the next MOVE reports no jump.
                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                activePointerId = ev.getPointerId(newPointerIndex);

                lastX = ev.getX(newPointerIndex);
                lastY = ev.getY(newPointerIndex);

                break;
            }
        }

        // With no tracked finger this looks up id 0; findPointerIndex gives -1 for an absent id,
        // which sends the safe getters to their fallback.
        activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);

        return true;
    }
}
