// Stand-in for Google Places (com.google.android.libraries.places), which no registry here serves.
// The client of the Places service. The service is remote and cannot be reached here, so every
// autocomplete query finds no suggestions and every place fetch fails with an ApiException.
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    @NonNull
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(@NonNull FindAutocompletePredictionsRequest request);

    @NonNull
    Task<FetchPlaceResponse> fetchPlace(@NonNull FetchPlaceRequest request);
}
