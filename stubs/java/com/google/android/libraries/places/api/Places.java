// Stand-in for Google Places (com.google.android.libraries.places), which no registry here serves.
// Places autocomplete is a remote service: this only keeps the key the app initialises it with.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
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
}
