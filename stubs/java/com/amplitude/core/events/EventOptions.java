// Stand-in for the Amplitude Kotlin SDK (com.amplitude:analytics-android / analytics-core), which no
// registry here serves.
package com.amplitude.core.events;

public class EventOptions {
    private Plan plan;

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }
}
