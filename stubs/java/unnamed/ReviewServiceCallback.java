package unnamed;

import android.os.IInterface;

/*
 * Stand-in for Play Core review's callback binder (the in-app review service answers through it);
 * InAppReviewServiceStub serves it. The project's copies call none of its members.
 */
public interface ReviewServiceCallback extends IInterface {
}
