package repositories;

/**
 * Settings of the checkout SDK's configuration that hold for every session: the refresh time
 * (time_to_refresh, in seconds), which paces status polling and socket reconnects. Until the
 * configuration has been read, the delay is {@link #DEFAULT_DELAY_MILLIS}.
 */
public class GlobalDataRepository {

    static final long DEFAULT_DELAY_MILLIS = 3000L;

    private volatile long refreshDelayMillis = DEFAULT_DELAY_MILLIS;

    /** Stores the configuration's refresh time; a negative time counts as none. */
    public void setTimeToRefresh(double seconds) {
        refreshDelayMillis = Math.max(0L, Math.round(seconds * 1000d));
    }

    /** How long a pending state is kept before it is asked for again, in milliseconds. */
    public long getSdkTimeToLive() {
        return refreshDelayMillis;
    }

    /** The pause between two status polls, in milliseconds. */
    public long getPollDelayMillis() {
        return refreshDelayMillis;
    }

    /** The pause before the socket reconnects, in milliseconds. */
    public long getReconnectDelay() {
        return refreshDelayMillis;
    }
}
