package unnamed;

/*
 * Stand-in for Play Core review's callback of a review-flow request: when Play's review service
 * answers (InAppReviewServiceStub), the request's connection is released and its task gets the
 * flow's info.
 */
public class ReviewFlowCallback extends InAppReviewServiceStub {
    public final ReviewService owner;
    public final TaggedLogger logger;
    public final ResultTask<ReviewFlowInfo> resultSource;

    public ReviewFlowCallback(ReviewService owner, ResultTask<ReviewFlowInfo> resultSource) {
        this.owner = owner;
        this.logger = ReviewService.logger;
        this.resultSource = resultSource;
    }
}
