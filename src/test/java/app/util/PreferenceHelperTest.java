package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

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
        assertFalse(prefs.isSignedIn());

        prefs.putSessionToken("tok-1");
        prefs.putUserId("user-9");
        prefs.putDeviceToken("fcm-7");
        prefs.setTripId("trip-3");

        // the same stored value, whichever name a screen reads it by
        PreferenceHelper again = PreferenceHelper.get(context);
        assertSame(prefs, again);
        assertEquals("tok-1", again.getToken());
        assertEquals("tok-1", again.getAccessToken());
        assertEquals("tok-1", again.accessToken());
        assertTrue(again.isSignedIn());
        assertTrue(again.userHaveATripInProgress());

        prefs.clearSession();
        assertFalse(prefs.isSignedIn());
        assertFalse(prefs.userHaveATripInProgress());
        assertEquals("", prefs.getUserId());
        // the device keeps its push token
        assertEquals("fcm-7", prefs.getDeviceToken());
    }

    @Test
    public void countersAndSettingsLiveInTheSharedPreferencesFile() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(context);
        prefs.incrementTooltipCount();
        prefs.incrementTooltipCount();
        assertEquals(2, prefs.getTooltipCount());

        prefs.putMultiStopAllowed(true);
        prefs.putMaxStopsAllowed(3);
        prefs.putRate(4.5);
        SharedPreferences file = context.getSharedPreferences(
                PreferenceHelper.PREFERENCES_NAME, Context.MODE_PRIVATE);
        // the keys the destination screen observes directly
        assertTrue(file.getBoolean("is_multi_stop_trip_allowed", false));
        assertEquals(3, file.getInt("max_multi_stop_trip_allowed_stops", 1));
        assertEquals(4.5, prefs.getRate(), 0.0);
        assertSame(file, prefs.unbox());
    }
}
