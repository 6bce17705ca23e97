package unnamed;

/**
 * Other name of Kotlin's NoWhenBranchMatchedException.
 */
public class UnmatchedBranchException extends kotlin.NoWhenBranchMatchedException {
}
