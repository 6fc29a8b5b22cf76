/*
 * Requests a road route through a list of map points from either an OSRM service or a Google
 * directions endpoint, then turns the reply into styled map polylines for a RouteListener.
 * requestRoute picks the service from preferences. Each HTTP callback hands the body to an
 * AsyncTask that parses it off the main thread and calls buildRouteLegs. The task then reports
 * back on the main thread through onPathRouteEstimation followed by drawMultiPath. A failed
 * request switches to the other service, and one retryCount is shared by both directions.
 * RouteParams is a separate holder for a route's waypoints, origin and loading state.
 */
package app.map.camera;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.api.RouteParser;
import app.util.LogUtil;
import app.util.PreferenceHelper;

import com.jalnoria.eber.models.datamodels.RouteEstimated;
import com.jalnoria.eber.models.datamodels.RouteLeg;
import com.jalnoria.eber.models.datamodels.Routes;
import com.jalnoria.eber.models.responsemodels.DistanceResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.ridery.R;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DirectionsDrawer {
    /**
     * Base URLs are read each time a request builds its Retrofit client, so changing these statics
     * affects only later requests.
     */
    public static String osrmUrl = "https://osrm.routing.example/route/v1/";
    public static String googleDirectionsUrl = "https://routing.example/gmapsapi/maps/";

    private RouteListener listener;
    private Activity activity;
    private PreferenceHelper preferences;
    private String routeJson;
    private RouteParser routeParser;
    // attempts made to fall back to the other routing service
    private int retryCount = 0;

    public DirectionsDrawer(final Activity activity,
                            final RouteListener listener) {
        this.listener = listener;
        this.activity = activity;
        preferences = PreferenceHelper.getInstance(activity);
    }

    private String encodePoints(List<LatLng> waypoints) {
        // Joins longitude,latitude pairs with ";", so the points (10.5, -66.9) and (10.6, -66.8)
        // become "-66.900000,10.500000;-66.800000,10.600000".
        return String.join(";", CollectionsKt.map(waypoints, DirectionsDrawer::formatLatLngReversed));
    }

    private String formatLatLng(LatLng coord) {
        // Writes latitude first with six decimals; Locale.ROOT keeps "." as the decimal separator
        // whatever the device locale, so (10.5, -66.9) gives "10.500000,-66.900000".
        return String.format(Locale.ROOT, "%.6f,%.6f", coord.latitude, coord.longitude);
    }

    // longitude before latitude, as the OSRM request uses
    private static String formatLatLngReversed(LatLng coord) {
        return String.format(Locale.ROOT, "%.6f,%.6f", coord.longitude, coord.latitude);
    }

    private static <T> T lastElement(List<T> items) {
        // An empty list throws IndexOutOfBoundsException.
        return items.get(items.size() - 1);
    }

    /**
     * Called when OSRM fails, and it alternates with retryOsrmRoute on one counter. Starting from
     * 0, the failures go OSRM, then Google (1), OSRM (2), Google (3); the next failure finds 3,
     * resets to 0 and stops. So at most three follow-up requests are made.
     */
    private void retryGoogleRoute(final List<LatLng> waypoints) {
        if (retryCount < 3) {
            retryCount++;
            requestGoogleRoute(waypoints, preferences.isGoogleDirectionsEnabled());
        } else {
            retryCount = 0;
        }
    }

    /**
     * Mirror of retryGoogleRoute, called when the Google request fails; it shares the same counter
     * and limit of three.
     */
    private void retryOsrmRoute(final List<LatLng> waypoints) {
        if (retryCount < 3) {
            retryCount++;
            requestOsrmRoute(waypoints);
        } else {
            retryCount = 0;
        }
    }


    /**
     * Builds one polyline per route leg, joining the origin to the first leg and the destination to the last one.
     */
    private static List<PolylineOptions> buildRouteLegs(Context context, RouteEstimated routeEstimated, LatLng origin, LatLng destination) {
        // A null route or one with no legs yields null, which each task turns into "no listener
        // callback".
        if (routeEstimated == null || routeEstimated.getLegs().isEmpty()) {
            return null;
        }

        List<PolylineOptions> allLegs = new ArrayList<>(routeEstimated.getLegs().size());

        for (RouteLeg routeLeg : routeEstimated.getLegs()) {
            List<LatLng> wayPoints = routeLeg.getWayPoints();
            PolylineOptions drawLegs = new PolylineOptions();
            // Only the first leg is prefixed with the origin, and only when its first point
            // differs, so the origin is never doubled.
            if (allLegs.isEmpty() && origin != null && !wayPoints.get(0).equals(origin)) {
                drawLegs.add(origin);
            }
            drawLegs.addAll(wayPoints);
            // Every leg gets the same styling: width from dipToPx with 8f, the ridery_green
            // colour, and z-index 2 so it draws above overlays with a lower z-index.
            drawLegs.width(com.jalnoria.eber.refactor.utils.ExtensionsKt.dipToPx(context, 8f));
            drawLegs.color(ContextCompat.getColor(context, R.color.ridery_green));
            drawLegs.zIndex(2);
            allLegs.add(drawLegs);
        }

        // The destination is appended to the final leg only if that leg does not already end
        // exactly on it.
        if (destination != null && !destination.equals(lastElement(lastElement(allLegs).getPoints()))) {
            lastElement(allLegs).add(destination);
        }

        return allLegs;
    }

    /**
     * Requests a route through the given points from Google or OSRM, depending on the preferences.
     */

    public void requestRoute(final List<LatLng> points) {
        // With Google selected, a false isGoogleDirectionsEnabled makes requestGoogleRoute return
        // without any request, callback or fallback.
        if (!preferences.useGoogleRoute()) {
            requestOsrmRoute(points);
        } else {
            requestGoogleRoute(points, preferences.isGoogleDirectionsEnabled());
        }
    }

    public void requestOsrmRoute(final List<LatLng> points) {
        // Fewer than two points sends nothing, and the listener is never called.
        if (points.size() < 2) {
            return;
        }

        final String url = osrmUrl;
        // A fresh client and service are built for every request.
        final ApiClient client = new ApiClient();
        final Retrofit retrofit = client.createRetrofitWithBaseUrl(url);
        final ApiService service = retrofit.create(ApiService.class);

        boolean alternatives = false;
        boolean steps = false;
        boolean overview = true;

        // The points go in the path as encoded by encodePoints; the three flags are passed in this
        // order to getDistanceRoute.
        final Call<DistanceResponse> call = service.getDistanceRoute(encodePoints(points), overview, alternatives, steps);
        call.enqueue(new Callback<DistanceResponse>() {
                         @Override
                         public void onResponse(final Call<DistanceResponse> call, final Response<DistanceResponse> response) {
                             // A non-2xx status falls back to Google. An exception while handling
                             // a successful reply is only logged and makes no fallback.
                             if (response.isSuccessful()) {
                                 try {
                                     final DistanceResponse distanceResponse = response.body();
                                     final Gson gson = new Gson();
                                     // routeJson keeps the reply re-serialised for drawMultiPath.
                                     // The task created below keeps its own copy of it.
                                     routeJson = gson.toJson(distanceResponse);
                                     final DistanceRequest distanceRequest = new DistanceRequest(points, distanceResponse);
                                     // The polylines are anchored to the first and last requested
                                     // points, not to the points OSRM snapped them to.
                                     new DistanceRouteTask(points.get(0), DirectionsDrawer.lastElement(points)).execute(distanceRequest);
                                 } catch (Exception e) {
                                     LogUtil.logException(DirectionsDrawer.class.getSimpleName(), e);
                                 }
                             } else {
                                 retryGoogleRoute(points);
                             }
                         }

                         @Override
                         public void onFailure(final Call<DistanceResponse> call, final Throwable t) {
                             retryGoogleRoute(points);
                             LogUtil.logThrowable(DirectionsDrawer.class.getSimpleName(), t);
                         }
                     }
        );
    }

    public void requestGoogleRoute(final List<LatLng> points, boolean googleDirEnabled) {
        LogUtil.logInfo("API_DIRECTION", "called");
        // These early returns also end a retry chain, because retryGoogleRoute reaches here with
        // no further fallback.
        if (points.size() < 2) {
            return;
        }
        if (!googleDirEnabled) {
            return;
        }
        final String url = googleDirectionsUrl;
        final ApiClient client = new ApiClient();
        final Retrofit retrofit = client.createRetrofitWithBaseUrl(url);
        final ApiService service = retrofit.create(ApiService.class);

        HashMap<String, String> params = new HashMap<>();
        params.put("origin", formatLatLng(points.get(0)));
        params.put("destination", formatLatLng(DirectionsDrawer.lastElement(points)));
        // Interior points become waypoints joined by "|"; for points A, B, C, D that is "B|C",
        // while A and D go to origin and destination.
        if (points.size() > 2) {
            final List<String> pointsString = new ArrayList<>(points.size() - 2);
            for (int i = 1; i < points.size() - 1; i++) {
                pointsString.add(formatLatLng(points.get(i)));
            }
            params.put("waypoints", String.join("|", pointsString));
        }
        params.put("key", preferences.getGoogleApiKey());
        final Call<ResponseBody> call = service.getDirections(params);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Validity is decided by ResponseHandler; an invalid reply falls back to OSRM.
                if (ResponseHandler.getInstance().isResponseValid(response)) {
                    try {
                        // The body is read to a string here on the callback; an IOException is
                        // logged and no fallback is made.
                        new JsonRouteTask(7, points.get(0), DirectionsDrawer.lastElement(points)).execute(response.body().string());
                    } catch (IOException e) {
                        LogUtil.logException(DirectionsDrawer.class.getSimpleName(), e);
                    }
                } else {
                    retryOsrmRoute(points);
                }
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                retryOsrmRoute(points);
                LogUtil.logThrowable(DirectionsDrawer.class.getSimpleName(), t);
            }
        });
    }


    /**
     * Pairs the parsed route with its polylines so that onPostExecute can deliver both in one
     * result.
     */
    static class RouteResult {

        RouteEstimated route;
        List<PolylineOptions> legs;

        RouteResult(final RouteEstimated route, final List<PolylineOptions> legs) {
            this.route = route;
            this.legs = legs;
        }
    }

    /**
     * The task reads only response; waypoints is just carried along with it.
     */
    public static class DistanceRequest {
        List<LatLng> waypoints;
        DistanceResponse response;

        public DistanceRequest(List<LatLng> waypoints, DistanceResponse response) {
            this.waypoints = waypoints;
            this.response = response;
        }
    }


    /**
     * Inner class: it uses the enclosing activity, listener and routeParser, and shares
     * buildRouteLegs with JsonRouteTask.
     */
    public class DistanceRouteTask extends AsyncTask<DistanceRequest, Integer, RouteResult> {

        LatLng origin;
        LatLng destination;
        String json = routeJson;

        public DistanceRouteTask(LatLng origin, LatLng destination) {
            this.origin = origin;
            this.destination = destination;
        }

        @Override
        protected RouteResult doInBackground(final DistanceRequest... responses) {
            RouteEstimated routeEstimated = null;
            try {

                DistanceResponse distanceResponse = responses[0].response;
                routeParser = new RouteParser();
                // Only the first route is parsed. Any exception, for example from an empty routes
                // list, leaves routeEstimated null, so the result is null and nothing is reported.
                Routes route = distanceResponse.getRoutes().get(0);
                routeEstimated = routeParser.parseRoutes(route);
            } catch (Exception exe) {
                LogUtil.logException("PathDrawOnMap", exe);
            }
            List<PolylineOptions> routeLegs = buildRouteLegs(activity, routeEstimated, origin, destination);
            return routeLegs == null ? null : new RouteResult(routeEstimated, routeLegs);
        }

        @Override
        protected void onPostExecute(final RouteResult result) {
            super.onPostExecute(result);
            // A null result means neither listener method is called.
            if (result != null) {
                listener.onPathRouteEstimation(result.route);
                listener.drawMultiPath(result.legs, json);
            }
        }
    }

    /**
     * Both methods run on the main thread from onPostExecute, with the estimate always delivered
     * before the polylines.
     */
    public interface RouteListener {
        void onPathRouteEstimation(RouteEstimated routeEstimated);

        /**
         * jsonResponse is either Google's raw text or the OSRM reply serialised again by Gson.
         */
        void drawMultiPath(List<PolylineOptions> allLegs, String jsonResponse);
    }

    /**
     * Same flow as DistanceRouteTask, but for Google's JSON text. Each task keeps its own text
     * for drawMultiPath.
     */
    public class JsonRouteTask extends AsyncTask<String, Integer, RouteResult> {

        int travelMode;
        LatLng origin;
        LatLng destination;
        String json;

        public JsonRouteTask(int travelMode, LatLng origin, LatLng destination) {
            this.travelMode = travelMode;
            this.origin = origin;
            this.destination = destination;
        }

        @Override
        protected RouteResult doInBackground(final String... response) {
            RouteEstimated routeEstimated = null;
            try {

                // Set in the background and read in onPostExecute; AsyncTask makes the background
                // write visible there.
                json = response[0];
                final JSONObject jsonObject = new JSONObject(json);
                routeParser = new RouteParser();
                routeEstimated = routeParser.parseDirectionsResponse(jsonObject);
            } catch (Exception exe) {
                LogUtil.logException("PathDrawOnMap", exe);
            }
            List<PolylineOptions> routeLegs = buildRouteLegs(activity, routeEstimated, origin, destination);
            return routeLegs == null ? null : new RouteResult(routeEstimated, routeLegs);
        }


        @Override
        protected void onPostExecute(final DirectionsDrawer.RouteResult result) {
            if (result != null) {
                listener.onPathRouteEstimation(result.route);
                listener.drawMultiPath(result.legs, json);
            }
        }
    }


    /**
     * The holder is filled by its setters; nothing in it is synchronised.
     */
    public static class RouteParams {

        private List<LatLng> points;
        private String label;
        private RouteEstimated route;
        private String name;

        private boolean loadingPath;
        /**
         * Starts at -2 until setIndex is called.
         */
        private int index = -2;
        private LatLng origin;
        private List<LatLng> path;

        /**
         * @param points is list of waypoint location lat/lng
         */
        public RouteParams(List<LatLng> points) {
            this.points = points;
        }


        public String getName() {
            // An empty name is reported as null, just like one that was never set.
            return TextUtils.isEmpty(name) ? null : name;
        }

        public int getIndex() {
            return index;
        }


        public LatLng getDestination() {
            // This is the last point; an empty points list throws.
            return points.get(points.size() - 1);
        }


        public RouteEstimated getRoute() {
            return route;
        }


        public LatLng getOrigin() {
            // Without an explicit origin, the first waypoint stands in for it.
            return origin == null ? points.get(0) : origin;
        }

        public String getLabel() {
            return label;
        }

        /**
         * @return list of waypoints in order, without origin location.
         */
        public List<LatLng> getPoints() {
            // The list itself is returned, not a copy, so changes made through it show up here.
            return points;
        }

        /**
         * @return list of waypoints in order, preceded by the origin when one is set
         */
        public List<LatLng> getFullPath() {
            // A new list each call: with origin O and points [A, B] it returns [O, A, B]; without
            // an origin it returns [A, B].
            List<LatLng> points = new ArrayList<>(this.points.size() + 1);
            if (origin != null) points.add(origin);
            points.addAll(this.points);
            return points;
        }

        public boolean hasName() {
            return !TextUtils.isEmpty(name);
        }

        public boolean hasOrigin() {
            return origin != null;
        }

        public boolean isLoadingPath() {
            return loadingPath;
        }


        public void setName(String name) {
            this.name = name;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setOrigin(LatLng origin) {
            this.origin = origin;
        }

        public void setRoute(RouteEstimated route) {
            this.route = route;
        }

        public void setLoadingPath(boolean loadingPath) {
            this.loadingPath = loadingPath;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * @return the path the trip has followed so far, as the server recorded it (null until
         * it has been fetched)
         */
        public List<LatLng> getPath() {
            return path;
        }

        public void setPath(List<LatLng> path) {
            this.path = path;
        }
    }

}
