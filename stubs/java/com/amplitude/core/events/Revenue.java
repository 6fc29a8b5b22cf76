// Stand-in for the Amplitude Kotlin SDK (com.amplitude:analytics-android / analytics-core), which no
// registry here serves.
package com.amplitude.core.events;

public class Revenue {
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
