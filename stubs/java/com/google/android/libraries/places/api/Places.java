// Stand-in for Google Places (com.google.android.libraries.places), which no registry here serves.
// Places autocomplete is a remote service: this keeps the key the app initialises it with, and its
// client asks the service at url (off the main thread, its tasks completing as Play services'
// tasks do) for the places that match the typed text, and for a picked place's position.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Places {
    /** The Places service's host. */
    public static String url = "https://places.example/";

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        if (context == null) throw new NullPointerException("Context must not be null.");
        Places.apiKey = apiKey;
    }

    /** Whether a key has been given. */
    public static synchronized boolean isInitialized() {
        return apiKey != null && !apiKey.isEmpty();
    }

    /** A client of the service; Places must have been initialised first. */
    public static synchronized PlacesClient createClient(Context context) {
        if (context == null) throw new NullPointerException("Context must not be null.");
        if (!isInitialized()) throw new IllegalStateException("Places must be initialized first.");
        return new ServiceClient();
    }

    private static final class ServiceClient implements PlacesClient {
        private static final ExecutorService NETWORK = Executors.newCachedThreadPool();

        /** Suggestions near the centre of the request's bounds, each split at its first comma into name and address. */
        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            StringBuilder path = new StringBuilder("autocomplete?input=").append(encode(request.getQuery()));
            if (request.getLocationBias() instanceof RectangularBounds) {
                RectangularBounds bounds = (RectangularBounds) request.getLocationBias();
                path.append("&lat=").append((bounds.getSouthwest().latitude + bounds.getNortheast().latitude) / 2)
                        .append("&lng=").append((bounds.getSouthwest().longitude + bounds.getNortheast().longitude) / 2);
            }
            return Tasks.call(NETWORK, () -> {
                JSONArray found = get(path.toString()).getJSONArray("predictions");
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (int i = 0; i < found.length(); i++) {
                    String[] text = found.getJSONObject(i).getString("description").split(",\\s*", 2);
                    predictions.add(AutocompletePrediction.newInstance(found.getJSONObject(i).getString("place_id"),
                            text[0], text.length > 1 ? text[1] : ""));
                }
                return FindAutocompletePredictionsResponse.newInstance(predictions);
            });
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return Tasks.call(NETWORK, () -> {
                JSONObject place = get("details?place_id=" + encode(request.getPlaceId())).getJSONObject("result");
                boolean located = request.getPlaceFields().contains(Place.Field.LAT_LNG);
                return FetchPlaceResponse.newInstance(Place.newInstance(located ? new LatLng(place.getDouble("lat"), place.getDouble("lng")) : null));
            });
        }

        /** The service's answer to that path; an ApiException when it cannot be reached or does not answer OK. */
        private static JSONObject get(String path) throws Exception {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url + path).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new ApiException(new Status(CommonStatusCodes.ERROR, "The Places service answered " + connection.getResponseCode()));
                }
                try (InputStream in = connection.getInputStream()) {
                    return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                throw new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, "The Places service cannot be reached."));
            } finally {
                if (connection != null) connection.disconnect();
            }
        }

        private static String encode(String text) {
            return URLEncoder.encode(text == null ? "" : text, StandardCharsets.UTF_8);
        }
    }
}
