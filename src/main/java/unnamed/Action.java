/*
 * An immutable holder for one News. Equality and hash go by that News, so two states with null
 * news are equal and both hash to 0.
 */
package unnamed;

import java.util.Objects;

/** State of the news screen: the news item it shows. */
public final class Action {
    public final News news;

    public Action(News news) {
        this.news = news;
    }

    public News getNews() {
        return news;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Action && Objects.equals(((Action) o).news, news));
    }

    @Override
    public int hashCode() {
        return news != null ? news.hashCode() : 0;
    }

    @Override
    public String toString() {
        // This prints as State, not Action.
        return "State(news=" + news + ")";
    }
}
