// Stand-in for the Amplitude Kotlin SDK (com.amplitude:analytics-android / analytics-core), which no
// registry here serves.
// Amplitude is a remote analytics service, not reachable here: this client applies identify and
// group calls to the user's state and keeps every event in memory, in order, but uploads nothing.
package com.amplitude.android;

import com.amplitude.core.events.EventOptions;
import com.amplitude.core.events.Identify;
import com.amplitude.core.events.Revenue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Amplitude {
    /** An event as it would be uploaded. */
    public static final class Event {
        public final String eventType;
        public final Map<String, Object> properties;
        public final String plan;
        public final long time;

        Event(String eventType, Map<String, ?> properties, EventOptions options) {
            this.eventType = eventType;
            this.properties = properties == null ? Collections.emptyMap()
                    : Collections.unmodifiableMap(new LinkedHashMap<>(properties));
            this.plan = options != null && options.getPlan() != null ? options.getPlan().getBranch() : null;
            this.time = System.currentTimeMillis();
        }
    }

    private final Configuration configuration;
    private final Map<String, Object> userProperties = new LinkedHashMap<>();
    private final Map<String, String> groups = new HashMap<>();
    private final Map<String, Map<String, Object>> groupProperties = new HashMap<>();
    private final List<Event> events = new ArrayList<>();

    public Amplitude(Configuration configuration) {
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public synchronized Amplitude track(String eventType, Map<String, ?> eventProperties) {
        events.add(new Event(eventType, eventProperties, null));
        return this;
    }

    public synchronized Amplitude track(String eventType, Map<String, ?> eventProperties, EventOptions options) {
        events.add(new Event(eventType, eventProperties, options));
        return this;
    }

    /** Applies the identify's operations to the user's properties. */
    public synchronized Amplitude identify(Identify identify, EventOptions options) {
        userProperties.putAll(identify.getProperties());
        events.add(new Event("$identify", identify.getProperties(), options));
        return this;
    }

    /** Puts the user in the group groupName of type groupType. */
    public synchronized Amplitude setGroup(String groupType, String groupName) {
        groups.put(groupType, groupName);
        events.add(new Event("$identify", Collections.singletonMap(groupType, groupName), null));
        return this;
    }

    public synchronized Amplitude groupIdentify(String groupType, String groupName, Identify identify) {
        String key = groupType + "/" + groupName;
        Map<String, Object> props = groupProperties.get(key);
        if (props == null) groupProperties.put(key, props = new LinkedHashMap<>());
        props.putAll(identify.getProperties());
        events.add(new Event("$groupidentify", identify.getProperties(), null));
        return this;
    }

    public synchronized Amplitude revenue(Revenue revenue) {
        events.add(new Event("revenue_amount", Collections.singletonMap("$productId", revenue.getProductId()), null));
        return this;
    }

    public synchronized Map<String, Object> getUserProperties() {
        return new LinkedHashMap<>(userProperties);
    }

    public synchronized Map<String, String> getGroups() {
        return new HashMap<>(groups);
    }

    /** The events recorded so far, oldest first. */
    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
