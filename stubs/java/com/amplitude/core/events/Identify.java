// Stand-in for the Amplitude Kotlin SDK (com.amplitude:analytics-android / analytics-core), which no
// registry here serves.
// A set of property operations; only "$set" is used here.
package com.amplitude.core.events;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Identify {
    private final Map<String, Object> set = new LinkedHashMap<>();

    /** Sets the property to the value, replacing an earlier value of it. */
    public Identify set(String property, Object value) {
        if (property == null || property.isEmpty() || value == null) return this;
        set.put(property, value);
        return this;
    }

    /** The properties set, in the order they were first set. */
    public Map<String, Object> getProperties() {
        return Collections.unmodifiableMap(set);
    }
}
