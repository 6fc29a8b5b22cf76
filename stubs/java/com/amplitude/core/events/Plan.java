// Stand-in for the Amplitude Kotlin SDK (com.amplitude:analytics-android / analytics-core), which no
// registry here serves.
// The tracking plan branch an event belongs to.
package com.amplitude.core.events;

public class Plan {
    private final String branch;

    public Plan(String branch) {
        this.branch = branch;
    }

    public String getBranch() {
        return branch;
    }
}
