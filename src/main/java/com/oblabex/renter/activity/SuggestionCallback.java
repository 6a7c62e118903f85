/*
 * Parses the place suggestion reply with Gson into PlaceSuggestionResult objects and a parallel
 * list of their names. The activity keeps the places and shows the names. Both lists are filled
 * together, so name i on screen is place i of activity.suggestions.
 */
package com.oblabex.renter.activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblabex.renter.common.model.LatLon;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.util.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the map's place suggestions ({"status":0,"result":[{"name", "location":{"lat","lng"},
 * "uid", "city", "district"}]}) for the search input: the places with a location become its
 * suggestions, shown by name.
 */
class SuggestionCallback implements HttpClient.Callback {

    private final SearchInputActivity activity;

    SuggestionCallback(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        List<PlaceSuggestionResult> places = new ArrayList<>();
        List<String> names = new ArrayList<>();
        try {
            JsonObject root = JsonParser.parseString(body).getAsJsonObject();
            // A reply with no result array gives no places; status is never read.
            JsonArray result = root.has("result") ? root.getAsJsonArray("result") : new JsonArray();
            for (JsonElement element : result) {
                JsonObject one = element.getAsJsonObject();
                // Entries without a location object are skipped, so their names never show.
                if (!one.has("location") || !one.get("location").isJsonObject()) {
                    continue;
                }
                JsonObject location = one.getAsJsonObject("location");
                PlaceSuggestionResult place = new PlaceSuggestionResult();
                place.name = text(one, "name");
                place.uid = text(one, "uid");
                place.city = text(one, "city");
                place.district = text(one, "district");
                place.location = new LatLon(text(location, "lat"), text(location, "lng"));
                places.add(place);
                names.add(place.name);
            }
        } catch (RuntimeException e) {
            return;
        }
        // The list is set even when empty, so a reply with no usable places replaces older
        // suggestions, though the list on screen is not refreshed then.
        activity.suggestions = places;
        if (!names.isEmpty()) {
            activity.showSuggestions(names);
        }
    }

    private static String text(JsonObject object, String key) {
        // A missing key and a JSON null both give null; a number such as lat 31.2 comes back as
        // the text "31.2".
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
