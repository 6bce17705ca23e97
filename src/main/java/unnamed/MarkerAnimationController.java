/*
 * Steers a Lottie view between three phases, STAND, FLOAT and LOAD, using five named markers in
 * its composition as frame landmarks. After the markers are read, applyPhase pauses the view,
 * limits its range to the span between the current frame and the phase's target landmark, sets
 * direction by the sign of the speed and plays that span once. When that run ends, onAnimationEnd
 * puts the view in the phase's resting state: a held frame for STAND, an endless back-and-forth
 * loop for FLOAT and LOAD. Frame fields hold Integer.MIN_VALUE until a composition is read.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;

import android.animation.Animator;
import android.animation.ValueAnimator;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.Marker;

public final class MarkerAnimationController implements Animator.AnimatorListener, ResultListener3 {
    public final LottieAnimationView animator;
    public Phase phase = Phase.STAND;
    public int climbStartFrame = Integer.MIN_VALUE;
    public int flyStartFrame = Integer.MIN_VALUE;
    public int flyDownFrame = Integer.MIN_VALUE;
    public int climbEndFrame = Integer.MIN_VALUE;
    public int loadEndFrame = Integer.MIN_VALUE;
    /**
     * Set when onResult reads the markers.
     */
    public boolean bound;
    /**
     * Re-entry guard for onAnimationEnd; a nested call while it is set returns without acting.
     */
    public boolean inAnimationEnd;

    public MarkerAnimationController(LottieAnimationView animator, ConstructorMarker marker) {

        (this.animator = animator).addAnimatorListener(this);
        LottieComposition composition = animator.getComposition();

        if (composition != null) {
            // A composition already loaded is handled right away; the listener below covers later
            // loads, each re-reading all five markers.
            onResult(composition);
        }

        animator.addLottieOnCompositionLoadedListener(this::onResult);
    }

    public final int readMarker(LottieComposition composition, String name) {
        Marker label = composition.getMarker(name);

        if (label == null) {
            // Each of the five markers must exist; a missing one makes onResult throw before the
            // phase is applied.
            throw new IllegalStateException("Required value was null.");
        }

        // The float start frame is truncated toward zero, e.g. 12.7 becomes 12.
        return (int) label.startFrame;
    }

    public final void applyPhase(Phase phase) {
        switch (phase) {
            case STAND: {
                LottieAnimationView animator = this.animator;
                animator.pauseAnimation();
                int frame = animator.getFrame();
                int frame2;

                // Past climbEnd the view plays backward down to climbEnd; between flyStart and
                // climbEnd it plays forward up to climbEnd; before flyStart it plays backward to
                // climbStart. Example with markers 0, 30, 60, 90, 120: frame 100 gives range
                // 90..100 played in reverse.
                if (frame >= climbEndFrame) {
                    frame2 = climbEndFrame;

                    animator.setMinAndMaxFrame(frame2, frame);

                    // A negative speed plays toward the minimum frame, so the speed is flipped
                    // only when its sign points away from the target.
                    if (animator.getSpeed() > 0) {
                        animator.reverseAnimationSpeed();
                    }
                } else if (frame >= flyStartFrame) {
                    animator.setMinAndMaxFrame(frame, climbEndFrame);

                    if (animator.getSpeed() < 0) {
                        animator.reverseAnimationSpeed();
                    }
                } else {
                    animator.setMinAndMaxFrame(climbStartFrame, frame);

                    if (animator.getSpeed() > 0) {
                        animator.reverseAnimationSpeed();
                    }
                }

                // Repeat count 0 plays the span once and then ends.
                animator.setRepeatCount(0);
                animator.resumeAnimation();
                return;
            }

            case FLOAT: {
                LottieAnimationView animator = this.animator;
                animator.pauseAnimation();
                int frame = animator.getFrame();

                // Before flyStart the view plays forward up to flyStart; at or past flyStart both
                // remaining branches set flyStart..frame and play backward. Example with markers
                // 0, 30, 60, 90, 120: frame 50 gives 30..50 in reverse.
                if (frame < flyStartFrame) {
                    animator.setMinAndMaxFrame(frame, flyStartFrame);

                    if (animator.getSpeed() < 0) {
                        animator.reverseAnimationSpeed();
                    }
                } else if (frame > flyDownFrame) {
                    animator.setMinAndMaxFrame(flyStartFrame, frame);

                    if (animator.getSpeed() > 0) {
                        animator.reverseAnimationSpeed();
                    }
                } else {
                    animator.setMinAndMaxFrame(flyStartFrame, frame);

                    if (animator.getSpeed() > 0) {
                        animator.reverseAnimationSpeed();
                    }
                }

                animator.setRepeatCount(0);
                animator.resumeAnimation();
                return;
            }

            case LOAD: {
                LottieAnimationView animator = this.animator;
                animator.pauseAnimation();
                int frame = animator.getFrame();
                int frame2;
                // Same range and direction choice as STAND; the two phases differ only in their
                // resting state in onAnimationEnd.
                int frame3 = climbEndFrame;

                if (frame >= frame3) {
                    frame2 = climbEndFrame;

                    animator.setMinAndMaxFrame(frame2, frame);

                    if (animator.getSpeed() > 0) {
                        animator.reverseAnimationSpeed();
                    }
                } else if (frame >= flyStartFrame) {
                    animator.setMinAndMaxFrame(frame, frame3);

                    if (animator.getSpeed() < 0) {
                        animator.reverseAnimationSpeed();
                    }
                } else {
                    animator.setMinAndMaxFrame(climbStartFrame, frame);

                    if (animator.getSpeed() > 0) {
                        animator.reverseAnimationSpeed();
                    }
                }

                animator.setRepeatCount(0);
                animator.resumeAnimation();
                return;
            }
        }

        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onResult(LottieComposition composition) {
        // Markers are read before applyPhase, so the current phase replays against the new
        // landmarks.
        bound = true;
        climbStartFrame = readMarker(composition, "1_climb_start");
        flyStartFrame = readMarker(composition, "2_fly_start");
        flyDownFrame = readMarker(composition, "3_fly_down");
        climbEndFrame = readMarker(composition, "4_climb_end");
        loadEndFrame = readMarker(composition, "5_load_end");
        applyPhase(phase);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (inAnimationEnd) {
            return;
        }

        inAnimationEnd = true;

        switch (phase) {
            case STAND: {
                LottieAnimationView animator = this.animator;
                int frame = climbStartFrame;

                // A one-frame range at climbStart with progress 0 parks the view on that frame
                // without playback.
                animator.setMinAndMaxFrame(frame, frame);

                animator.setProgress(0f);
            }
            break;

            case FLOAT: {
                LottieAnimationView animator = this.animator;
                int frame = flyStartFrame;
                int frame2 = flyDownFrame;

                animator.setMinAndMaxFrame(frame, frame2);

                // -1 is ValueAnimator.INFINITE; REVERSE, set last, is the mode in effect, so the
                // loop swings from flyStart to flyDown and back.
                animator.setRepeatCount(-1);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setRepeatMode(ValueAnimator.REVERSE);

                // Speed is made positive so each loop begins by moving from flyStart toward
                // flyDown.
                if (animator.getSpeed() < 0) {
                    animator.reverseAnimationSpeed();
                }

                animator.playAnimation();
            }
            break;

            case LOAD: {
                LottieAnimationView animator = this.animator;
                int frame = climbEndFrame;
                int frame2 = loadEndFrame;

                animator.setMinAndMaxFrame(frame, frame2);

                // Loops endlessly between climbEnd and loadEnd, forward then backward, as FLOAT
                // does.
                animator.setRepeatCount(-1);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setRepeatMode(ValueAnimator.REVERSE);

                if (animator.getSpeed() < 0) {
                    animator.reverseAnimationSpeed();
                }

                animator.playAnimation();
            }
            break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        // Cleared only after reconfiguring, so any end event raised by the calls above is ignored.
        inAnimationEnd = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public enum Phase {
        STAND,
        FLOAT,
        LOAD
    }
}
