package unnamed;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ListView;

/**
 * Helper for implementing "auto-scrolling" views. An implementation of this class monitors view
 * for auto-scroll "edges" and automatically performs scrolling.
 */
public abstract class EdgeAutoScroller
	implements View.OnTouchListener
{
	/**
	 * The relative (to a view's bounds) size of the edge regions that should activate scrolling.
	 */
	public float[] edgeRatio;

	/**
	 * The maximum size that the edge region may be inset into the view. This will ensure that for
	 * very large views, the edge size remains within a reasonable range. These values are in
	 * absolute pixels and default to {@link Float#MAX_VALUE}.
	 */
	public float[] maxEdgeDelta;

	/**
	 * The type of edges to use for the given axis. It dictates how positions near the edges
	 * are interpreted.
	 */
	public int edgeType;

	/**
	 * The relative maximum speed for the given axis.
	 * This value is in relative "percent of scrolling per second" - the meaning of a value
	 * of {@code 1} is that it will take a second for a scrollable view to scroll through
	 * 100% of its scrollable range.
	 * This value is in relative "percent of scrolling per second" - the meaning of a value
	 * of {@code 1} is that it will take a second for a scrollable view to scroll through
	 * 100% of its scrollable range.
	 */
	public float[] minDistance;

	/**
	 * The minimum speed that any scrolling will ever be set to.
	 * This value is in relative "percent of scroll range" distance per second velocity.
	 *
	 * @see #minDistance
	 */
	public float[] minVelocity;

	/**
	 * The maximum velocity that any scrolling will ever be set to.
	 * This value is in relative "percent of scroll range" distance per second velocity.
	 */
	public float[] maxVelocity;

	/**
	 * The time duration before the view will be scrolled if it is placed within the automatic
	 * scrolling edge area. This is effectively how long the user has to hold their finger in the
	 * area to cause the auto-scroll to be activated.
	 */
	public int delayMillis;

	/**
	 * Contains the state necessary for the widget to perform automated scrolling.
	 */
	public final ScrollState scrollState = new ScrollState();

	public static class ScrollState
	{
		/** Duration of the ramp-up in milliseconds */
		public int rampUpMillis;

		/** Maximum duration of the ramp-down in milliseconds */
		public int rampDownMillis;

		/**
		 * The scroll velocity along the x axis.
		 */
		public float deltaX;

		/**
		 * The scroll velocity along the y axis.
		 */
		public float deltaY;

		// For scrolling canceling and ramp down modelling
		public long stopTime;
		public float fadeOutValue;
		public int durationMillis;

		/**
		 * The time at which the ramp-up started
		 */
		public long startTime;
		public long lastTime;
		public int deltaScrollX;
		public int deltaScrollY;

		public ScrollState(){
			// startTime MIN_VALUE never lies after a real time. stopTime -1 means not stopped, and
			// lastTime 0 means the ramp has not been started by ScrollRunnable.
			startTime = Long.MIN_VALUE;
			stopTime = -1;
			lastTime = 0;
			deltaScrollX = deltaScrollY = 0;
		}

		/**
		 * Computes the current ramp value: a linear ramp-up to 0.5, or a linear ramp-down
		 * after scrolling was stopped.
		 *
		 * @return The progress from interpolation
		 */
		public final float interpolate(long currentTime)
		{
			// Ramp-up rises linearly to 0.5. With rampUpMillis 500, 250 ms after start gives 0.25.
			// Ramp-down goes from 1 - fadeOutValue up to 1.
			if (currentTime < this.startTime)
				return 0f;

			if (this.stopTime < 0 || currentTime < this.stopTime)
			{
				float progress = clamp((float) (currentTime - this.startTime) / this.rampUpMillis, 0f, 1f);
				return progress * 0.5f;
			}
			else
			{
				float progress = clamp((float) (currentTime - this.stopTime) / this.durationMillis, 0f, 1f);
				return progress * this.fadeOutValue + (1f - this.fadeOutValue);
			}
		}
	}

	/**
	 * The tap timeout, used as the default delay before scrolling starts.
	 */
	public static final int tapTimeout = ViewConfiguration.getTapTimeout();

	/**
	 * The view that this {@link EdgeAutoScroller} is attached to, and will be auto-scrolled.
	 */
	public final View targetView;

	/**
	 * Whether or not this auto-scroller is enabled. An auto-scroller will only scroll if it is
	 * enabled.
	 */
	public boolean enabled;

	/**
	 * Whether this auto-scroller is currently scrolling the view.
	 */
	public boolean active;

	/**
	 * Whether the scroll state must be restarted on the next run of {@code scrollRunnable}.
	 */
	public boolean animating;

	/**
	 * The runnable used to self-post in the programmatic scrolling of a view. This helps compute
	 * ramping up and ramping down of scrolling.
	 */
	public Runnable scrollRunnable;

	/**
	 * Whether {@code scrollRunnable} has already been posted or run during the current touch
	 * sequence.
	 */
	public boolean postedOnce;

	/**
	 * Flag that keeps track of whether the currently pending touch should be cancelled. It is set
	 * on each {@code ACTION_DOWN}.
	 */
	public boolean pendingCancel;

	/**
	 * The interpolator used to increase or decrease the velocity of a view within
	 * auto-scrolling edges.
	 */
	public final Interpolator interpolator;

	/**
	 * Whether the list can scroll further in the vertical direction of the current velocity.
	 */
	public boolean canScrollInDirection()
	{
		// Sign of the velocity. For zero, 0/0 is NaN, and casting NaN to int gives 0, so no
		// direction is reported.
		int y = (int) (this.scrollState.deltaY / Math.abs(this.scrollState.deltaY));
		int x = (int) (this.scrollState.deltaX / Math.abs(this.scrollState.deltaX));

		boolean result;

		if (y != 0)
		{
			// Requires this instance to be a ListViewAutoScroller; any other subclass throws
			// ClassCastException here.
			ListView listView = ((ListViewAutoScroller) this).listView;
			int count = listView.getCount();

			// An empty list never scrolls. Example: first visible 10, 5 children, count 15 means
			// no row is hidden below, so scrolling down depends only on the last child extending
			// past the list's bottom.
			result = count != 0 && (y > 0 ?
				listView.getFirstVisiblePosition() + listView.getChildCount() < count
					|| listView.getChildAt(listView.getChildCount() - 1).getBottom() > listView.getHeight() :
				y < 0 && (listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0).getTop() < 0));
		}
		else
		{
			result = false;
		}
		return result;
	}

	/**
	 * Internal {@link Runnable} for continually scrolling a view on itself.
	 */
	public class ScrollRunnable implements Runnable
	{
		/**
		 * Scrolls the list by one step and re-posts itself on the next frame while scrolling
		 * continues.
		 */
		@Override
		public void run()
		{

			if (!EdgeAutoScroller.this.active)
			{
				return;
			}

			// The first run after a start resets the ramp, so timing begins when scrolling
			// actually starts, after any delay, and not at the touch.
			if (EdgeAutoScroller.this.animating)
			{ // Restart the ramp-up
				EdgeAutoScroller.this.animating = false;
				ScrollState scrollState = EdgeAutoScroller.this.scrollState;
				long currTime = AnimationUtils.currentAnimationTimeMillis();

				scrollState.startTime = currTime;
				scrollState.stopTime = -1;
				scrollState.lastTime = currTime;
				scrollState.fadeOutValue = 0.5f;
				scrollState.deltaScrollX = 0;
				scrollState.deltaScrollY = 0;
			}

			ScrollState scrollState = EdgeAutoScroller.this.scrollState;
			// Keeps running while the finger is down (stopTime -1), and after release until the
			// ramp-down duration has passed.
			if (scrollState.stopTime <= 0 ||
				AnimationUtils.currentAnimationTimeMillis() <= scrollState.stopTime + scrollState.durationMillis)
			{
				if (EdgeAutoScroller.this.canScrollInDirection())
				{
					// Sends one ACTION_CANCEL per touch sequence so the target stops its own
					// handling of the touch once auto-scrolling takes over.
					if (EdgeAutoScroller.this.pendingCancel)
					{
						EdgeAutoScroller.this.pendingCancel = false;

						// Cancel the pending touch on the target view
						long now = SystemClock.uptimeMillis();
						MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
						EdgeAutoScroller.this.targetView.onTouchEvent(cancelEvent);
						cancelEvent.recycle();
					}

					// Calculate value
					if (scrollState.lastTime == 0)
						throw new RuntimeException("Cannot compute scroll delta before calling start()");

					long currTime = AnimationUtils.currentAnimationTimeMillis();

					float px = scrollState.interpolate(currTime);
					long elapsed = (currTime - scrollState.lastTime);
					scrollState.lastTime = currTime;

					// 4p(1-p) peaks at 1 when p = 0.5 and is 0 at p = 0 and p = 1. Example: 16 ms
					// × 1 × 3.15 px/ms ≈ 50 px.
					float scrollX = elapsed * (px * 4 + (-4 * px * px)) * scrollState.deltaX;
					float scrollY = elapsed * (px * 4 + (-4 * px * px)) * scrollState.deltaY;

					// Truncates toward zero, so a step of 0.9 px scrolls nothing.
					scrollState.deltaScrollX = (int) (scrollX);
					scrollState.deltaScrollY = (int) (scrollY);

					((ListViewAutoScroller) EdgeAutoScroller.this).listView.scrollListBy(scrollState.deltaScrollY);

					// Post next iteration
					EdgeAutoScroller.this.targetView.postOnAnimation(this);

					return;
				}
			}

			// If we have reached here, we are done animating
			EdgeAutoScroller.this.active = false;
		}
	}

	/**
	 * Static helper method for constraining a value to a minimum and maximum in a given range.
	 *
	 * @param value The value to constrain
	 * @param min The minimum value that {@code value} can be
	 * @param max The maximum value that {@code value} can be
	 * @return An adjusted value such that {@code min <= value <= max}
	 */
	public static float clamp(float value, float min, float max)
	{
		if (value > max)
		{
			return max;
		}
		else if (value < min)
		{
			return min;
		}
		else
		{
			return value;
		}
	}

	// ======================================================================= //
	//	Initialization
	// ======================================================================= //

	/**
	 * Constructor for the {@link EdgeAutoScroller}.
	 */
	@SuppressWarnings("deprecation")
	public EdgeAutoScroller(View viewport)
	{
		this.interpolator = new AccelerateInterpolator();
		this.edgeRatio = new float[] {0f, 0f};
		this.maxEdgeDelta = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};
		this.minDistance = new float[] {0.0f, 0.0f};
		this.minVelocity = new float[] {0.0f, 0.0f};
		this.maxVelocity = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};

		this.targetView = viewport;

		final float density = Resources.getSystem().getDisplayMetrics().density;
		// Example at density 2: max 3150 px/s and min 630 px/s, stored below as 3.15 and 0.63 px
		// per ms.
		final float maxVelocity = (int) ((1575 * density) + 0.5f);
		final float minVelocity = (int) ((315 * density) + 0.5f);

		this.maxVelocity[0] = maxVelocity / 1000f;
		this.maxVelocity[1] = maxVelocity / 1000f;
		this.minVelocity[0] = minVelocity / 1000f;
		this.minVelocity[1] = minVelocity / 1000f;

		// Default edge behavior
		this.edgeType = 1;
		this.maxEdgeDelta[0] = Float.MAX_VALUE;
		this.maxEdgeDelta[1] = Float.MAX_VALUE;
		this.edgeRatio[0] = 0.2f;
		this.edgeRatio[1] = 0.2f;

		this.minDistance[0] = 0.001f;
		this.minDistance[1] = 0.001f;

		this.delayMillis = tapTimeout;
		// Both ramps last 500 ms.
		this.scrollState.rampUpMillis = this.scrollState.rampDownMillis = 500;
	}

	public final float computeScrollVelocity(int axis, float relativePos, float min, float max)
	{
		// Example: size 1000, edgeRatio 0.2 gives a 200 px edge. At 50 px from the top, the factor
		// is 0.75 and distance2 is -0.75. Squared by the accelerate curve that is -0.5625, and
		// times 0.001 × 1000 it is -0.5625, raised to the floor of -0.63.
		float effectiveInset = clamp(this.edgeRatio[axis] * min, 0f, this.maxEdgeDelta[axis]);
		float distance1 = computeEdgeFactor(relativePos, effectiveInset);
		float distance2 = computeEdgeFactor(min - relativePos, effectiveInset) - distance1;
		final float distance;

		if (distance2 < 0f)
		{
			// The magnitude is interpolated and then negated, so the direction survives the curve.
			distance = clamp(-this.interpolator.getInterpolation(-distance2), -1f, 1f);
		}
		else if (distance2 > 0f)
		{
			distance = clamp(this.interpolator.getInterpolation(distance2), -1f, 1f);
		}
		else
		{
			distance = 0f;
		}
		// Outside the edges the speed stays exactly 0. Inside, every nonzero speed is held between
		// minVelocity and maxVelocity.
		if (distance == 0f)
		{
			return 0f;
		}
		else
		{
			float distanceF = this.minDistance[axis];
			float min0 = this.minVelocity[axis];
			float max0 = this.maxVelocity[axis];
			float velocity = distanceF * max;

			if (distance > 0f)
			{
				return clamp(distance * velocity, min0, max0);
			}
			else
			{
				return -clamp(-distance * velocity, min0, max0);
			}
		}
	}

	/**
	 * Types 0 and 1 fall linearly from 1 to 0 across the inset. Only type 1, while active, keeps 1
	 * past the view's edge. Type 2 grows past the edge without bound: -100 with inset 200 gives
	 * 0.5. A zero inset returns 0 and avoids dividing by zero.
	 */
	public final float computeEdgeFactor(float relativePos, float effectiveInset)
	{
		if (effectiveInset == 0)
		{
			return 0f;
		}

		switch (this.edgeType)
		{
			case 0:
			case 1:
				if (relativePos < effectiveInset)
				{
					if (relativePos >= 0f)
					{
						return 1f - relativePos / effectiveInset;
					}

					if (this.active && this.edgeType == 1)
					{
						return 1f;
					}
				}
				break;

			case 2:
				if (relativePos < 0f)
				{
					return relativePos / -effectiveInset;
				}
		}

		return 0f;
	}

	/**
	 * Updates the state for this auto-scroller with a new value for scroller duration.
	 */
	public final void updateScrollState()
	{
		// If the runnable has not run yet, clearing active makes the pending run return at once.
		if (this.animating)
		{ // Scrolling has not started yet
			this.active = false;
		}
		else
		{
			ScrollState scrollState = this.scrollState;

			// Save the last value
			long currentMillis = AnimationUtils.currentAnimationTimeMillis();
			// Ramp-down lasts as long as the ramp-up ran, up to rampDownMillis. Released 200 ms
			// in, fadeOutValue is 0.2 and ramp-down starts at 0.8. Since 4p(1-p) is the same for
			// 0.2 and 0.8 (0.64), the speed does not jump on release.
			scrollState.durationMillis = (int) (currentMillis - scrollState.startTime);
			scrollState.durationMillis =
				scrollState.durationMillis > scrollState.rampDownMillis ? scrollState
					.rampDownMillis :
					(scrollState.durationMillis < 0 ? 0 : scrollState.durationMillis);
			scrollState.fadeOutValue = scrollState.interpolate(currentMillis);
			scrollState.stopTime = currentMillis;
		}

	}

	// ======================================================================= //
	//	Listeners
	// ======================================================================= //

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		if (!this.enabled)
			return false; // Do not handle or consume the event

		final int action = event.getActionMasked();

		switch (action)
		{
			// Falls through on purpose, so the first touch also computes a velocity.
			case MotionEvent.ACTION_DOWN:
				this.pendingCancel = true;
				this.postedOnce = false;
			case MotionEvent.ACTION_MOVE:
				float deltaX = this.computeScrollVelocity(0, event.getX(), view.getWidth(), this.targetView.getWidth());
				float deltaY = this.computeScrollVelocity(1, event.getY(), view.getHeight(), this.targetView.getHeight());

				ScrollState scrollState = this.scrollState;
				scrollState.deltaX = deltaX;
				scrollState.deltaY = deltaY;

				if (!this.active) {
					if (this.canScrollInDirection())
					{
						if (this.scrollRunnable == null)
							this.scrollRunnable = new ScrollRunnable();

						// Change the state and last value
						this.active = true;
						this.animating = true;

						// Delay only the first start within the current touch sequence
						if (this.delayMillis > 0 && !this.postedOnce)
							this.targetView.postOnAnimationDelayed(this.scrollRunnable, this.delayMillis);
						else
							this.scrollRunnable.run();

						// Since we have performed a run on the scroller, this view has effectively been posted once
						this.postedOnce = true;
					}
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				updateScrollState();
				break;
		}
		// Event was not handled or consumed here
		return false;
	}
}
