// Stand-in for Google Places (com.google.android.libraries.places), which no registry here serves.
// A place-details request: which place, which of its fields, and the autocomplete session it ends.
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the Places library's request, this one has no newInstance shortcut and no getter for its
 * session token, so the token set on the builder can't be read back.
 */
public final class FetchPlaceRequest {
    private final String placeId;
    private final List<Place.Field> placeFields;
    @Nullable
    private final AutocompleteSessionToken sessionToken;

    private FetchPlaceRequest(Builder builder) {
        placeId = builder.placeId;
        placeFields = Collections.unmodifiableList(new ArrayList<>(builder.placeFields));
        sessionToken = builder.sessionToken;
    }

    @NonNull
    public static Builder builder(@NonNull String placeId, @NonNull List<Place.Field> placeFields) {
        return new Builder(placeId, placeFields);
    }

    @NonNull
    public String getPlaceId() {
        return placeId;
    }

    @NonNull
    public List<Place.Field> getPlaceFields() {
        return placeFields;
    }

    public static final class Builder {
        private final String placeId;
        private final List<Place.Field> placeFields;
        private AutocompleteSessionToken sessionToken;

        private Builder(String placeId, List<Place.Field> placeFields) {
            if (placeId == null || placeFields == null) throw new NullPointerException("Place id and fields must not be null.");
            this.placeId = placeId;
            this.placeFields = placeFields;
        }

        @NonNull
        public Builder setSessionToken(@Nullable AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        @NonNull
        public FetchPlaceRequest build() {
            return new FetchPlaceRequest(this);
        }
    }
}
