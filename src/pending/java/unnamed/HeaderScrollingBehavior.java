/*
 * Lets a header view be dragged and flung directly by touch inside a CoordinatorLayout.
 * onInterceptTouchEvent decides at ACTION_DOWN whether a drag may start, and takes over a move
 * once it passes the touch slop. onTouchEvent then shifts the header by each Y delta through
 * scrollByOffset and setHeaderOffset. On ACTION_UP it flings with an OverScroller that
 * FlingRunnable advances frame by frame. Both handlers share the pointer id, last Y, drag flag and
 * velocity tracker, which UP or CANCEL reset. Each ACTION_DOWN casts this to
 * AppBarLayout.BaseBehavior and the view to AppBarLayout.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class HeaderScrollingBehavior<V extends View> extends OffsetViewBehavior<V> {
    /**
     * -1 means no pointer is tracked. It is set from the first pointer when a drag starts and
     * cleared on UP or CANCEL.
     */
    public int activePointerId = -1;
    public Runnable flingRunnable;
    public boolean isBeingDragged;
    public int lastTouchY;
    public OverScroller scroller;
    /**
     * Stays negative until the first intercept call reads the scaled slop from ViewConfiguration.
     */
    public int touchSlop = -1;
    public VelocityTracker velocityTracker;

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE. Once a drag has started, a move farther than the slop from
        // lastTouchY takes the rest of the gesture. For example, with slop 8, lastTouchY 100 and y
        // 109, 9 > 8, so the event is intercepted.
        if (motionEvent.getActionMasked() == 2 && this.isBeingDragged) {
            int pointerId = this.activePointerId;
            // A drag without a known pointer, or whose pointer is not in this event, is not
            // intercepted.
            if (pointerId == -1) {
                return false;
            }
            int findPointerIndex = motionEvent.findPointerIndex(pointerId);
            if (findPointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(findPointerIndex);
            if (Math.abs(y - this.lastTouchY) > this.touchSlop) {
                this.lastTouchY = y;
                return true;
            }
        }
        // Action 0 is ACTION_DOWN: each new gesture decides afresh whether dragging may start.
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) this;
            AppBarLayout appBarLayout = (AppBarLayout) v;
            WeakReference weakReference = baseBehavior.a_12;
            boolean canDrag;
            // With a scrolling child referenced in a_12, dragging is allowed only if that child is
            // shown and cannot scroll further up. A cleared reference blocks dragging, and no
            // reference at all allows it.
            if (weakReference != null) {
                View scrollingChild = (View) weakReference.get();
                canDrag = scrollingChild != null && scrollingChild.isShown() && !scrollingChild.canScrollVertically(-1);
            } else {
                canDrag = true;
            }
            // coordinatorLayout.p must also return true for the view and the down coordinates.
            boolean dragging = canDrag && coordinatorLayout.p(v, x, y);
            this.isBeingDragged = dragging;
            if (dragging) {
                this.lastTouchY = y;
                this.activePointerId = motionEvent.getPointerId(0);
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                OverScroller overScroller = this.scroller;
                // A DOWN during an unfinished fling aborts the scroller and intercepts at once.
                if (overScroller != null && !overScroller.isFinished()) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }
        // Every event reaching here is recorded, including the DOWN that started a drag, so the UP
        // can compute a fling velocity.
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.addMovement(motionEvent);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        boolean handled = false;
        int actionMasked = motionEvent.getActionMasked();
        // dy is the finger's upward travel since the last event. scrollByOffset subtracts it from
        // the current offset, with bounds of -getDownNestedScrollRange() and 0. For example,
        // lastTouchY 300 and y 280 give dy 20, which requests a change from -10 to -30.
        if (actionMasked == 2) {
            int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
            if (findPointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(findPointerIndex);
            int dy = this.lastTouchY - y;
            this.lastTouchY = y;
            AppBarLayout appBarLayout = (AppBarLayout) v;
            scrollByOffset(coordinatorLayout, v, dy, -appBarLayout.getDownNestedScrollRange(), 0);
        } else if (actionMasked == 6) {
            // the remaining pointer takes over
            int newIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
            this.activePointerId = motionEvent.getPointerId(newIndex);
            // Adding 0.5f rounds the new pointer's Y to the nearest pixel before it becomes the
            // reference for the next move.
            this.lastTouchY = (int) (motionEvent.getY(newIndex) + 0.5f);
        } else if (actionMasked == 1 || actionMasked == 3) {
            // Only ACTION_UP (1) can fling; ACTION_CANCEL (3) only resets the drag state below.
            if (actionMasked == 1) {
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                    // 1000 gives the velocity in pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
                    AppBarLayout appBarLayout2 = (AppBarLayout) v;
                    int minOffset = -appBarLayout2.getTotalScrollRange();
                    // Any earlier fling callback is removed from the view before a new fling is
                    // started.
                    Runnable runnable = this.flingRunnable;
                    if (runnable != null) {
                        v.removeCallbacks(runnable);
                        this.flingRunnable = null;
                    }
                    if (this.scroller == null) {
                        this.scroller = new OverScroller(v.getContext());
                    }
                    // The fling starts at the current top/bottom offset with the measured Y
                    // velocity and is bounded between minus the total scroll range and 0. X stays
                    // at 0.
                    this.scroller.fling(0, getTopAndBottomOffset(), 0, Math.round(yVelocity), 0, 0, minOffset, 0);
                    // If the scroller has a first step, FlingRunnable is posted for the next
                    // animation frame. Otherwise the finishing calls O, and c with d and K when
                    // e_4 is set, run right away.
                    if (this.scroller.computeScrollOffset()) {
                        FlingRunnable flingRunnable = new FlingRunnable(coordinatorLayout, v);
                        this.flingRunnable = flingRunnable;
                        AtomicInteger atomicInteger = ViewIds.nextGeneratedId;
                        v.postOnAnimation(flingRunnable);
                    } else {
                        AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) this;
                        baseBehavior.O(coordinatorLayout, appBarLayout2);
                        if (appBarLayout2.e_4) {
                            appBarLayout2.c(appBarLayout2.d(baseBehavior.K(coordinatorLayout)));
                        }
                    }
                    // The event counts as handled only when a tracker existed, since only then
                    // does a fling start.
                    handled = true;
                }
            }
            // Both UP and CANCEL end the drag and recycle the tracker, so the next drag start
            // obtains a fresh one.
            this.isBeingDragged = false;
            this.activePointerId = -1;
            VelocityTracker trackerToRecycle = this.velocityTracker;
            if (trackerToRecycle != null) {
                trackerToRecycle.recycle();
                this.velocityTracker = null;
            }
        }
        // After UP or CANCEL the tracker is null, so the closing event is not recorded a second
        // time.
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.addMovement(motionEvent);
        }
        // The event is consumed while a drag is running, or when this UP started or settled a
        // fling.
        return this.isBeingDragged || handled;
    }

    /**
     * Sets an absolute offset across the full int range, with no bounds of its own. FlingRunnable
     * uses it with the scroller's current Y.
     */
    public int scrollToOffset(CoordinatorLayout coordinatorLayout, V v, int offset) {
        return setHeaderOffset(coordinatorLayout, v, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public final class FlingRunnable implements Runnable {
        public final CoordinatorLayout parent;
        public final View view;

        public FlingRunnable(CoordinatorLayout coordinatorLayout, V v) {
            this.parent = coordinatorLayout;
            this.view = v;
        }

        @Override
        public final void run() {
            OverScroller overScroller;
            View view = this.view;
            // Each frame advances the scroller, applies its current Y as the offset and reposts
            // itself. When the scroller is done, the same finishing calls run as for an UP that
            // produced no fling step.
            if (view != null && (overScroller = HeaderScrollingBehavior.this.scroller) != null) {
                if (overScroller.computeScrollOffset()) {
                    ((HeaderScrollingBehavior) HeaderScrollingBehavior.this).scrollToOffset(this.parent, this.view, HeaderScrollingBehavior.this.scroller.getCurrY());
                    this.view.postOnAnimation(this);
                    return;
                }
                CoordinatorLayout coordinatorLayout = this.parent;
                AppBarLayout appBarLayout = (AppBarLayout) this.view;
                AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) HeaderScrollingBehavior.this;
                Objects.requireNonNull(baseBehavior);
                baseBehavior.O(coordinatorLayout, appBarLayout);
                if (appBarLayout.e_4) {
                    appBarLayout.c(appBarLayout.d(baseBehavior.K(coordinatorLayout)));
                }
            }
        }
    }

    public abstract int getTopBottomOffset();

    /**
     * Implemented by subclasses. scrollByOffset passes a bounded range, while scrollToOffset
     * passes Integer.MIN_VALUE to Integer.MAX_VALUE.
     */
    public abstract int setHeaderOffset(CoordinatorLayout coordinatorLayout, V v, int offset, int minOffset, int maxOffset);

    public final int scrollByOffset(CoordinatorLayout coordinatorLayout, V v, int dy, int minOffset, int maxOffset) {
        // The offset moves opposite to dy: offset -40 with dy 15 requests -55, which
        // setHeaderOffset then receives together with the bounds.
        return setHeaderOffset(coordinatorLayout, v, getTopBottomOffset() - dy, minOffset, maxOffset);
    }

    public HeaderScrollingBehavior() {
    }

    public HeaderScrollingBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
