// Stand-in for the Amplitude Kotlin SDK (com.amplitude:analytics-android / analytics-core), which no
// registry here serves.
package com.amplitude.android;

import android.content.Context;

public class Configuration {
    private final String apiKey;
    private final Context context;

    public Configuration(String apiKey, Context context) {
        this.apiKey = apiKey;
        this.context = context;
    }

    public String getApiKey() {
        return apiKey;
    }

    public Context getContext() {
        return context;
    }
}
