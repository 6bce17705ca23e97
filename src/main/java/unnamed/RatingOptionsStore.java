/*
 * Loads rating options from SharedPreferences once, in the constructor, and keeps them in two maps
 * keyed by mark. The RATE entry is JSON mapping mark strings to option ids, which filterOptions
 * applies to the built-in defaultOptions table. The CLIENT_RATE entry is a JSON list of
 * MarkDescription that buildClientRatings groups into mark-to-description-strings. A missing entry
 * or a null parse result yields an empty map. An exception is logged and yields the full default
 * table for RATE and an empty map for CLIENT_RATE.
 */
package unnamed;

import android.content.SharedPreferences;

import com.vtaxi.app.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RatingOptionsStore {
    public volatile Map< Integer, ? extends Set<RatingOption>> ratingOptions;
    /**
     * Mark to set of description strings built from CLIENT_RATE; this stays empty when that entry
     * is missing, parses to null or throws.
     */
    public Map<Integer,? extends Set<String>> clientRatingOptions;
    public final SharedPreferences preferences;
    public final JsonConverter jsonParser;


    public RatingOptionsStore(final SharedPreferences preferences, final JsonConverter jsonParser) {
        // Shared starting value: the empty map used for a missing RATE entry and, unless it is
        // replaced below, for clientRatingOptions too.
        Map fallback = MapDefaults.EMPTY;
        this.preferences = preferences;
        this.jsonParser = jsonParser;
        Map<Integer, Set<String>> parsedClientRatings = null;
        Map parsed;
        try {
            String result = preferences.getString("RATE", null);
            Map parsedRates;
            // Both conditions matter: no stored string and a null parse result each leave parsed
            // null, which then becomes the empty fallback, not the defaults.
            if (result != null && (parsedRates = (Map) jsonParser.fromJson(result, new RatingMapTypeToken().type)) != null) {
                parsed = this.filterOptions(parsedRates);
            } else {
                parsed = null;
            }
            if (parsed == null) {
                parsed = fallback;
            }
        } catch (Exception e) {
            Analytics.logException(e);
            // Only a thrown exception restores the full default table; a missing entry above does
            // not.
            parsed = this.defaultOptions();
        }

        this.ratingOptions = parsed;
        try {
            String result = this.preferences.getString("CLIENT_RATE", null);
            if (result != null) {
                List parsedDescriptions = (List) this.jsonParser.fromJson(result, new RatingListTypeToken().type);
                if (parsedDescriptions != null) {
                    parsedClientRatings = this.buildClientRatings(parsedDescriptions);
                }
            }
            if (parsedClientRatings != null) {
                // Reassigning fallback here cannot affect ratingOptions, which already holds its
                // own reference.
                fallback = parsedClientRatings;
            }
        } catch (Exception e) {
            Analytics.logException(e);
        }

        this.clientRatingOptions = fallback;
    }

    /**
     * Builds the fixed table of marks 1 to 5, each with five RatingOption entries whose ids run 1
     * to 5 and whose texts are string resources. A new map is built on every call.
     */
    public final Map< Integer, Set<RatingOption>> defaultOptions() {
        return CollectionUtils.toMap(new Pair3[]{new Pair3<>(1, Preconditions.toSet(new RatingOption[]{new RatingOption(1, R.string.rate_order_options_rating_one_option_one), new RatingOption(2, R.string.rate_order_options_rating_one_option_two), new RatingOption(3, R.string.rate_order_options_rating_one_option_three), new RatingOption(4, R.string.rate_order_options_rating_one_option_four), new RatingOption(5, R.string.rate_order_options_rating_one_option_five)})), new Pair3<>(2, Preconditions.toSet(new RatingOption[]{new RatingOption(1, R.string.rate_order_options_rating_two_option_one), new RatingOption(2, R.string.rate_order_options_rating_two_option_two), new RatingOption(3, R.string.rate_order_options_rating_two_option_three), new RatingOption(4, R.string.rate_order_options_rating_two_option_four), new RatingOption(5, R.string.rate_order_options_rating_two_option_five)})), new Pair3<>(3, Preconditions.toSet(new RatingOption[]{new RatingOption(1, R.string.rate_order_options_rating_three_option_one), new RatingOption(2, R.string.rate_order_options_rating_three_option_two), new RatingOption(3, R.string.rate_order_options_rating_three_option_three), new RatingOption(4, R.string.rate_order_options_rating_three_option_four), new RatingOption(5, R.string.rate_order_options_rating_three_option_five)})), new Pair3<>(4, Preconditions.toSet(new RatingOption[]{new RatingOption(1, R.string.rate_order_options_rating_four_option_one), new RatingOption(2, R.string.rate_order_options_rating_four_option_two), new RatingOption(3, R.string.rate_order_options_rating_four_option_three), new RatingOption(4, R.string.rate_order_options_rating_four_option_four), new RatingOption(5, R.string.rate_order_options_rating_four_option_five)})), new Pair3<>(5, Preconditions.toSet(new RatingOption[]{new RatingOption(1, R.string.rate_order_options_rating_five_option_one), new RatingOption(2, R.string.rate_order_options_rating_five_option_two), new RatingOption(3, R.string.rate_order_options_rating_five_option_three), new RatingOption(4, R.string.rate_order_options_rating_five_option_four), new RatingOption(5, R.string.rate_order_options_rating_five_option_five)}))});
    }

    /**
     * Groups descriptions by mark in first-seen order and keeps each group's description texts as
     * an immutable set. Example: (5,"a"), (4,"b"), (5,"c"), (5,"a") gives 5 to {"a","c"} and 4 to
     * {"b"}, since a set holds the repeated text once.
     */
    public final Map<Integer, Set<String>> buildClientRatings(List<MarkDescription> descriptions) {
        // group the descriptions by mark
        Map grouped = new LinkedHashMap<>();
        Iterator<MarkDescription> iterator = descriptions.iterator();
        while (iterator.hasNext()) {
            MarkDescription description = iterator.next();
            Integer mark = description.getMark();
            Object group = grouped.get(mark);
            if (group == null) {
                group = new ArrayList<>();
                grouped.put(mark, group);
            }
            ((List) group).add(description);
        }

        Map result = new LinkedHashMap<>(Preconditions.mapCapacity(grouped.size()));
        for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
            Object key = entry.getKey();
            int mark = ((Number) entry.getKey()).intValue();
            Iterable group = (List) entry.getValue();
            ArrayList sameMark = new ArrayList<>();
            for (Object element : group) {
                if (((MarkDescription) element).getMark() == mark) {
                    sameMark.add(element);
                }
            }
            Collection texts = new ArrayList<>(Preconditions.sizeOrDefault(sameMark, 10));
            Iterator sameMarkIterator = sameMark.iterator();
            while (sameMarkIterator.hasNext()) {
                texts.add(((MarkDescription) sameMarkIterator.next()).getDescription());
            }
            result.put(key, CollectionUtils.toImmutableSet(texts));
        }

        return result;
    }

    /**
     * Returns every default mark as a key, each with only the options whose ids appear in
     * storedIds under that mark's decimal string. Example: {"1": [2, 5]} keeps options 2 and 5 for
     * mark 1 and gives marks 2 to 5 empty sets.
     */
    public final Map<Integer, Set<RatingOption>>  filterOptions(Map<String,? extends List<Integer>> storedIds) {
        //выкидываем все options которых нет в storedIds
        Map<Integer, Set<RatingOption>> defaults = this.defaultOptions();
        Map filtered = new LinkedHashMap<>(Preconditions.mapCapacity(defaults.size()));

        for (Map.Entry<Integer, Set<RatingOption>> entry : defaults.entrySet()) {
            Object key = entry.getKey();
            int mark = ((Number) entry.getKey()).intValue();
            Iterable options = entry.getValue();
            // The stored keys are strings, so the int mark is converted before lookup; a missing
            // key counts as an empty id list, which drops every option of that mark.
            List ids = storedIds.get(String.valueOf(mark));
            if (ids == null) {
                ids = PaymentDefaults.EMPTY;
            }

            ArrayList kept = new ArrayList<>();

            for (Object option : options) {
                if (ids.contains(((RatingOption) option).id)) {
                    kept.add(option);
                }
            }
            filtered.put(key, CollectionUtils.toImmutableSet(kept));
        }

        return filtered;
    }
}
