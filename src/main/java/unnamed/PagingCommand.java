package unnamed;

/** What a Paginator is asked to do: load the list again from its start, or load the page after it. */
public enum PagingCommand {
    REFRESH,
    LOAD_NEXT_PAGE
}
