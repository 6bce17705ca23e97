/*
 * Filter that runs search-suggestion queries for an adapter. The adapter is cast to both
 * SearchSuggestionsAdapter and CursorListAdapter, so it must be both. performFiltering runs on the
 * Filter's worker thread and fetches up to 50 suggestions, but only while the search view and its
 * window are visible. publishResults then swaps in the new cursor.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

public class CursorFilter extends Filter {


    public interface FilterListener {
    }

    public FilterListener adapter;

    public CursorFilter(FilterListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        return ((SearchSuggestionsAdapter) this.adapter).convertToString((Cursor)resultValue);
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence constraint) {
        SearchSuggestionsAdapter suggestions = (SearchSuggestionsAdapter) adapter;
        // A null constraint becomes an empty query string.
        String query = constraint == null ? "" : constraint.toString();
        Cursor cursor;
        // only query while the search view is actually shown
        if (suggestions.searchView.getVisibility() == 0 && suggestions.searchView.getWindowVisibility() == 0) {
            // A RuntimeException from the query is logged and turned into an empty result instead
            // of propagating.
            try {
                cursor = suggestions.querySuggestions(suggestions.queryProvider, query, 50);
                if (cursor != null) {
                    // Calling getCount here makes the cursor compute its row count on the
                    // filtering thread.
                    cursor.getCount();
                } else {
                    cursor = null;
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        } else {
            cursor = null;
        }
        Filter.FilterResults results = new Filter.FilterResults();
        if (cursor != null) {
            int count = cursor.getCount();
            results.count = count;
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, Filter.FilterResults results) {
        Cursor oldCursor = ((CursorListAdapter)adapter).cursor;

        // Null values (a hidden view, a failed or empty query) and the cursor already shown both
        // leave the adapter's current cursor in place.
        if (results.values != null && results.values != oldCursor) {
            Cursor cursor = (Cursor)results.values;
            ((SearchSuggestionsAdapter)adapter).changeCursor(cursor);
        }
    }
}
