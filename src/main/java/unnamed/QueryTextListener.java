package unnamed;

import androidx.appcompat.widget.SearchView;

/**
 * SearchViewQueryObservable's listener: passes each change of the query text on until it is
 * disposed, which takes it off the search view.
 */
public final class QueryTextListener extends ListenerDisposable implements SearchView.OnQueryTextListener {
    public final ChannelSink emitter;
    public final SearchViewQueryObservable owner;

    public QueryTextListener(ChannelSink emitter, SearchViewQueryObservable owner) {
        this.emitter = emitter;
        this.owner = owner;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (!get()) {
            emitter.emit(newText);
            return true;
        }
        return false;
    }

    @Override
    public void onDisposed() {
        owner.searchView.setOnQueryTextListener(null);
    }
}
