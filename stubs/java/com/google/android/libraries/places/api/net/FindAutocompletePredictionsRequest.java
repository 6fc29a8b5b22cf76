// Stand-in for Google Places (com.google.android.libraries.places), which no registry here serves.
// An autocomplete query: the typed text, the session it belongs to, the countries it is limited to
// and the area it is biased towards.
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationBias;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the Places library's request, this one has no location restriction, type filter or
 * origin, and it keeps its session token and countries without getters to read them back.
 */
public final class FindAutocompletePredictionsRequest {
    @Nullable
    private final String query;
    @Nullable
    private final AutocompleteSessionToken sessionToken;
    private final List<String> countries;
    @Nullable
    private final LocationBias locationBias;

    private FindAutocompletePredictionsRequest(Builder builder) {
        query = builder.query;
        sessionToken = builder.sessionToken;
        countries = Collections.unmodifiableList(new ArrayList<>(builder.countries));
        locationBias = builder.locationBias;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String getQuery() {
        return query;
    }

    @Nullable
    public LocationBias getLocationBias() {
        return locationBias;
    }

    public static final class Builder {
        private String query;
        private AutocompleteSessionToken sessionToken;
        private List<String> countries = Collections.emptyList();
        private LocationBias locationBias;

        private Builder() {
        }

        @NonNull
        public Builder setQuery(@Nullable String query) {
            this.query = query;
            return this;
        }

        @NonNull
        public Builder setSessionToken(@Nullable AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        @NonNull
        public Builder setCountries(@NonNull String... countries) {
            this.countries = Arrays.asList(countries);
            return this;
        }

        @NonNull
        public Builder setLocationBias(@Nullable LocationBias locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        @NonNull
        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
