/*
 * Checks, under Robolectric, how the app's ResponseHandler turns Retrofit responses and raw JSON
 * into string maps and stored settings, and which message it toasts when a response fails. The
 * instance comes from getInstance and is given the application context in setUp before any call.
 * Failures are read back through ShadowToast's latest toast, so each toast assertion must come
 * straight after the call whose toast it checks, before another call can replace it.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ridery.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.jalnoria.eber.models.responsemodels.SettingsDetailsResponse;

import java.util.HashMap;

import app.util.PreferenceHelper;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {

    private static final MediaType JSON = MediaType.parse("application/json");

    private final Context context = RuntimeEnvironment.getApplication();
    private ResponseHandler handler;

    /**
     * The context is attached before every test, so the methods that toast or read string
     * resources have one to use.
     */
    @Before
    public void setUp() {
        handler = ResponseHandler.getInstance();
        handler.attachContext(context);
    }

    /**
     * Wraps a JSON string as a successful Retrofit response, the form parseDistanceMatrix takes.
     */
    private static Response<ResponseBody> ok(String json) {
        return Response.success(ResponseBody.create(JSON, json));
    }

    @Test
    public void distanceMatrixReadsTheFirstElementOrReportsTheFailure() {
        String matrix = "{\"status\":\"OK\",\"destination_addresses\":[\"Plaza Venezuela\"],"
                + "\"origin_addresses\":[\"Altamira\"],\"rows\":[{\"elements\":[{"
                + "\"distance\":{\"value\":5200},\"duration\":{\"value\":900,\"text\":\"15 mins\"},"
                + "\"duration_in_traffic\":{\"value\":1300}}]}]}";
        // Every value comes back as a string from the first row's first element: 5200 and 900 from
        // the value fields, "15 mins" from the duration's text, and 1300 from duration_in_traffic
        // under the key time_in_traffic.
        HashMap<String, String> map = handler.parseDistanceMatrix(ok(matrix), true);
        assertEquals("5200", map.get("distance"));
        assertEquals("900", map.get("duration"));
        assertEquals("15 mins", map.get("text"));
        assertEquals("1300", map.get("time_in_traffic"));
        assertEquals("Altamira", map.get("origin_addresses"));

        // the API refused: its message is shown
        assertNull(handler.parseDistanceMatrix(
                ok("{\"status\":\"REQUEST_DENIED\",\"error_message\":\"Key invalid\"}"), false));
        // A status other than OK gives null, and the response's error_message is the toast's text.
        assertEquals("Key invalid", ShadowToast.getTextOfLatestToast());

        // an HTTP error: not valid, the error body's message is shown
        Response<ResponseBody> error = Response.error(400,
                ResponseBody.create(JSON, "{\"message\":\"Bad request\"}"));
        // A 400 is not valid, and the message field parsed from the error body is what gets
        // toasted.
        assertFalse(handler.isResponseValid(error));
        assertEquals("Bad request", ShadowToast.getTextOfLatestToast());
        // A 500 whose body is not JSON ("oops") has no message to show, so the generic
        // unknown-error string is toasted and the parse gives null.
        assertNull(handler.parseDistanceMatrix(Response.error(500,
                ResponseBody.create(JSON, "oops")), false));
        assertEquals(context.getString(R.string.text_error_unknown), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void geocodeKeepsAddressCoordinatesAndKnownComponents() {
        String geocode = "{\"status\":\"OK\",\"results\":[{\"formatted_address\":\"Av. Francisco de Miranda, Caracas\","
                + "\"geometry\":{\"location\":{\"lat\":10.49,\"lng\":-66.85}},\"address_components\":["
                + "{\"long_name\":\"Caracas\",\"short_name\":\"CCS\",\"types\":[\"locality\",\"political\"]},"
                + "{\"long_name\":\"Venezuela\",\"short_name\":\"VE\",\"types\":[\"country\"]},"
                + "{\"long_name\":\"1060\",\"short_name\":\"1060\",\"types\":[\"postal_code\"]}]}]}";
        // Unlike parseDistanceMatrix, this takes the raw JSON string. Latitude comes back as text
        // ("10.49"), the locality under its long_name, and the country under its short_name as
        // country_code.
        HashMap<String, String> map = handler.parseGeocodeResponse(geocode);
        assertEquals("Av. Francisco de Miranda, Caracas", map.get("formatted_address"));
        assertEquals("10.49", map.get("lat"));
        assertEquals("Caracas", map.get("locality"));
        assertEquals("VE", map.get("country_code"));
        // postal_code is a component type the map does not copy, so the key is absent rather than
        // empty.
        assertFalse(map.containsKey("postal_code"));

        // A status other than OK and input that is not JSON both give null, not an empty map.
        assertNull(handler.parseGeocodeResponse("{\"status\":\"ZERO_RESULTS\"}"));
        assertNull(handler.parseGeocodeResponse("not json"));
    }

    @Test
    public void settingsAreStoredForTheScreensThatReadThem() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(context);
        // A trip id is stored first so the test can see applySettings clear it.
        prefs.putTripId("trip-1");
        String json = "{\"success\":true,\"setting_detail\":{\"support_contact\":\"+584120000000\","
                + "\"android_user_app_google_key\":\"user-app-key\",\"is_show_surge\":true,"
                + "\"pelias_api_key\":\"pelias-1\"}}";
        // applySettings takes a Gson-parsed SettingsDetailsResponse rather than a raw response.
        handler.applySettings(new Gson().fromJson(json, SettingsDetailsResponse.class));

        assertEquals("+584120000000", prefs.getSupportWhatsApp());
        // no autocomplete key of its own: the user-app key is used
        assertEquals("user-app-key", prefs.getPlacesApiKey());
        // is_show_surge true is stored as the surge flag, and the stored trip id is reset to the
        // empty string.
        assertTrue(prefs.isShowSurgePricing());
        assertEquals("", prefs.getTripId());

        // an empty support contact keeps the stored one
        handler.applySettings(new Gson().fromJson(
                "{\"setting_detail\":{\"support_contact\":\"\"}}", SettingsDetailsResponse.class));
        assertEquals("+584120000000", prefs.getSupportWhatsApp());
        // This second response carries neither an autocomplete key nor a user-app key, so the
        // places key falls back to the GOOGLE_ANDROID_API_KEY string resource.
        assertEquals(context.getString(R.string.GOOGLE_ANDROID_API_KEY), prefs.getPlacesApiKey());
    }
}
