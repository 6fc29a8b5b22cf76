/*
 * Checks one session's life in PreferenceHelper. Values put through one instance read back through
 * every accessor name on whichever instance the context gives. clearSession wipes the user's
 * session and trip but keeps the device's push token.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sessionIsStoredOnceAndReadUnderEveryNameUntilLogout() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(context);
        // isSignedIn is false before any session values are put, and true once they are.
        assertFalse(prefs.isSignedIn());

        prefs.putSessionToken("tok-1");
        prefs.putUserId("user-9");
        prefs.putDeviceToken("fcm-7");
        prefs.setTripId("trip-3");

        // the same stored value, whichever name a screen reads it by
        PreferenceHelper again = PreferenceHelper.get(context);
        // get and getInstance hand back the very same object, so nothing put through one can be
        // missed by the other.
        assertSame(prefs, again);
        assertEquals("tok-1", again.getToken());
        assertEquals("tok-1", again.getAccessToken());
        assertEquals("tok-1", again.accessToken());
        assertTrue(again.isSignedIn());
        // The stored trip id alone makes a trip count as in progress; after clearSession it no
        // longer does.
        assertTrue(again.userHaveATripInProgress());

        prefs.clearSession();
        assertFalse(prefs.isSignedIn());
        assertFalse(prefs.userHaveATripInProgress());
        // A cleared user id reads as the empty string, not null.
        assertEquals("", prefs.getUserId());
        // the device keeps its push token
        assertEquals("fcm-7", prefs.getDeviceToken());
    }
}
