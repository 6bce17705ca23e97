/*
 * Reduces a state and an action to the next state. Loading raises the loading flag. Response
 * stores the error or replaces the list. ReadNews flags one item as read. Any other action or
 * outcome type throws UnreachableStateException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NewsStateReducer extends LambdaBase implements Function2<NewsFeature.State, NewsFeature.Action, NewsFeature.State> {
    public static final NewsStateReducer INSTANCE = new NewsStateReducer();

    public NewsStateReducer() {
        super(2);
    }

    public final NewsFeature.State invoke(NewsFeature.State state, NewsFeature.Action action) {
        NewsFeature.State newState;
        if (Equality.areEqual(action, NewsFeature.Action.Loading.INSTANCE)) {
            // Mask 6 keeps the error and the list and sets loading to true, so the current list
            // stays on screen while the fetch runs.
            newState = NewsFeature.State.copy(state, true, null, null, 6);
        } else if (action instanceof NewsFeature.Action.Response) {
            Outcome<Throwable, List<News>> either = ((NewsFeature.Action.Response) action).either;
            if (either instanceof Outcome.Failure) {
                // Mask 4 keeps the current list, clears loading and records the error.
                newState = NewsFeature.State.copy(state, false, (Throwable) ((Outcome.Failure) either).value, null, 4);
            } else {
                if (!(either instanceof Outcome.Success)) {
                    throw new UnreachableStateException();
                }
                List news = (List) ((Outcome.Success) either).value;
                // On success the whole state is replaced: loading off, no error, and the new list.
                newState = new NewsFeature.State(false, null, news);
            }
        } else {
            if (!(action instanceof NewsFeature.Action.ReadNews)) {
                throw new UnreachableStateException();
            }
            NewsFeature.Action.ReadNews readNews = (NewsFeature.Action.ReadNews) action;
            Outcome<Throwable, Integer> either = readNews.either;
            if (either instanceof Outcome.Failure) {
                // Mask 7 keeps every field, so a failed read yields a state equal to the current
                // one.
                newState = NewsFeature.State.copy(state, false, null, null, 7);
            } else {
                if (!(either instanceof Outcome.Success)) {
                    throw new UnreachableStateException();
                }
                // The loop reads state.news, so the list must not be null here; the initial state
                // supplies an empty list.
                Iterable items = state.news;
                ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(items, 10));
                // Mark the news item with the returned id as read
                for (News item : (Iterable<News>) items) {
                    if (item.id == ((Number) ((Outcome.Success) readNews.either).value).intValue()) {
                        // Only the matching item is rebuilt, with every field copied and the read
                        // flag set to true; all other items are added as they are.
                        item = new News(item.id, item.pictureId, item.pictureUrl, item.title, item.createdAt, item.message, true);
                    }
                    list.add(item);
                }
                // Mask 3 keeps loading and error and puts in the updated list.
                newState = NewsFeature.State.copy(state, false, null, list, 3);
            }
        }
        return newState;
    }
}
