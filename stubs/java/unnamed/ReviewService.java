package unnamed;

/*
 * Stand-in for Play Core review's manager as its request task (ReviewRequestTask) uses it: the
 * app's package name and the connection to Play's in-app review service.
 */
public final class ReviewService {
    public static final TaggedLogger logger = new TaggedLogger("ReviewService");

    public final String packageName;
    public final ReviewConnection connection;

    public ReviewService(String packageName, ReviewConnection connection) {
        this.packageName = packageName;
        this.connection = connection;
    }
}
