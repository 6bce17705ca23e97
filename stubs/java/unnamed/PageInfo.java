// Stand-in for the paging library behind PagingHelpersKt (a copy of its helpers): only what that copy calls.
package unnamed;

/**
 * A paged list as PagingHelpersKt sees it: how many items it has and the position shown.
 */
public interface PageInfo {
    int getCount();

    int getPosition();
}
