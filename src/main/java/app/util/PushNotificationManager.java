package app.util;

import java.net.URISyntaxException;

import app.api.ApiClient;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The app's one socket.io connection to the backend, on which trip, chat and driver-location
 * events arrive on channels named after their ids (for example 'tripId'). Screens add listeners
 * with getSocket().on(channel, ..) and drop them with unsubscribe.
 */
public class PushNotificationManager {

    private static final String TAG = "PushNotificationManager";
    private static PushNotificationManager instance;

    private Socket socket;

    private PushNotificationManager() {
    }

    public static synchronized PushNotificationManager getInstance() {
        if (instance == null) {
            instance = new PushNotificationManager();
        }
        return instance;
    }

    /** The socket to the app's backend host (ApiClient's base URL), made on first use. */
    public synchronized Socket getSocket() {
        if (socket == null) {
            String url = ApiClient.baseUrl.isEmpty() ? ApiClient.defaultBaseUrl : ApiClient.baseUrl;
            try {
                socket = IO.socket(url);
            } catch (URISyntaxException e) {
                throw new IllegalStateException("Bad socket URL " + url, e);
            }
        }
        return socket;
    }

    /** The subscriptions of this connection (the manager itself). */
    public PushNotificationManager getClient() {
        return this;
    }

    public void connect() {
        Socket s = getSocket();
        if (!s.connected()) {
            s.connect();
        }
    }

    public void register() {
        connect();
    }

    /** Connects again if the connection dropped (for example while the app was in background). */
    public void refresh() {
        connect();
    }

    public void disconnect() {
        if (socket != null) {
            socket.disconnect();
        }
    }

    /** Stops listening on channel. */
    public void unsubscribe(String channel) {
        if (socket != null) {
            socket.off(channel);
        }
    }

    /** Drops every channel listener. */
    public void unsubscribe() {
        if (socket != null) {
            socket.off();
        }
        LogUtil.logInfo(TAG, "unsubscribed from all channels");
    }
}
