// Stand-in for the Zendesk SDK (zendesk.android:zendesk-android), which no registry here serves.
// Zendesk messaging is a remote service that is not reachable here: opening it tells the user that
// support chat is not available, and nothing is sent.
package zendesk.android;

import android.content.Context;
import android.widget.Toast;

public final class Zendesk {
    private static final Zendesk INSTANCE = new Zendesk();

    private final Messaging messaging = new Messaging();

    private Zendesk() {
    }

    public static Zendesk getInstance() {
        return INSTANCE;
    }

    public Messaging getMessaging() {
        return messaging;
    }

    public static final class Messaging {
        private Messaging() {
        }

        /** Would open the conversation screen; the service is not reachable here. */
        public void showMessaging(Context context) {
            Toast.makeText(context, "Support chat is not available", Toast.LENGTH_LONG).show();
        }
    }
}
