// Stand-in for Google Places (com.google.android.libraries.places), which no registry here serves.
// The client of the Places service: autocomplete suggestions for a typed text, and a place's
// details by its id (Places.createClient gives one that asks the service at Places.url).
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    @NonNull
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(@NonNull FindAutocompletePredictionsRequest request);

    @NonNull
    Task<FetchPlaceResponse> fetchPlace(@NonNull FetchPlaceRequest request);
}
