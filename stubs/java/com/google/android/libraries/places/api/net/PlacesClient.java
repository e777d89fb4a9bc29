/*
 * Stand-in for PlacesClient of the Places SDK for Android (com.google.android.libraries.places, not served here).
 * It answers from the network stand-in's data folder (System property netstub.data, default target/netstub-data),
 * reading this file afresh on each call:
 *
 *   <data>/places.googleapis.com/places.json
 *   a JSON array of places, each {"id": "...", "name": "...", "address": "...", "lat": 24.1, "lng": 120.6}
 *   (all five keys required; UTF-8)
 *
 * findAutocompletePredictions: every place whose name holds the query (case ignored), in file order; primary
 * text = name, secondary text = address. fetchPlace: the place with the request's id, with the fields the
 * request asks for (others null). The Tasks are play-services-tasks' and are complete when returned. A missing,
 * unreadable or malformed file fails the Task with ApiException(NETWORK_ERROR); an id not in the file fails
 * fetchPlace with ApiException(ERROR).
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlacesClient {

    /** Made by Places.createClient. */
    public PlacesClient() {
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        String query = request.query.toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        try {
            JSONArray places = readPlaces();
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                String name = place.getString("name");
                if (name.toLowerCase(Locale.ROOT).contains(query)) {
                    predictions.add(new AutocompletePrediction(place.getString("id"), name, place.getString("address")));
                }
            }
        } catch (IOException | JSONException e) {
            return Tasks.forException(unreadable(e));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        List<Place.Field> fields = request.placeFields;
        try {
            JSONArray places = readPlaces();
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                if (place.getString("id").equals(request.placeId)) {
                    return Tasks.forResult(new FetchPlaceResponse(new Place(
                            fields.contains(Place.Field.NAME) ? place.getString("name") : null,
                            fields.contains(Place.Field.ADDRESS) ? place.getString("address") : null,
                            fields.contains(Place.Field.LAT_LNG)
                                    ? new LatLng(place.getDouble("lat"), place.getDouble("lng")) : null)));
                }
            }
        } catch (IOException | JSONException e) {
            return Tasks.forException(unreadable(e));
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR,
                "No place with id " + request.placeId + " in " + placesFile())));
    }

    private static File placesFile() {
        return new File(new File(System.getProperty("netstub.data", "target/netstub-data"), "places.googleapis.com"),
                "places.json");
    }

    private static JSONArray readPlaces() throws IOException, JSONException {
        return new JSONArray(new String(Files.readAllBytes(placesFile().toPath()), StandardCharsets.UTF_8));
    }

    private static ApiException unreadable(Exception cause) {
        return new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR,
                "Cannot read " + placesFile() + ": " + cause));
    }
}
