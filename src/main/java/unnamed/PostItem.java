package unnamed;

/** An item of PostArgs' list; nothing reads a member of it. */
public interface PostItem {
}
