/*
 * Turns route data into RouteEstimated objects whose legs hold decoded map points plus a duration
 * and a distance. parseRoutes maps each leg of an already parsed Routes model through toRouteLeg.
 * parseDirectionsResponse walks a JSON reply by hand and sums the leg figures itself. Both paths
 * decode step geometry with decodePolyline and append each step's points in step order.
 */
package app.api;

import com.jalnoria.eber.models.datamodels.Leg;
import com.jalnoria.eber.models.datamodels.RouteEstimated;
import com.jalnoria.eber.models.datamodels.RouteLeg;
import com.jalnoria.eber.models.datamodels.Routes;
import com.jalnoria.eber.models.datamodels.Step;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteParser {

  /**
   * Each value is a delta from the previous point, written as 5-bit chunks with the low chunk
   * first, each chunk stored as a character plus 63, with bit 0x20 set while more chunks follow.
   * The running sums divided by 1E5 give degrees. For example, "A?" reads chunks 2 and 0, so one
   * point at 0.00001, 0. An empty string gives an empty list.
   */
  private List<LatLng> decodePolyline(String encoded) {
    List<LatLng> polyline = new ArrayList<>();
    int index = 0;
    int len = encoded.length();
    int lat = 0;
    int lng = 0;

    while (index < len) {
      int shift = 0;
      int result = 0;

      int b;
      do {
        // A string that ends in the middle of a value makes charAt throw
        // StringIndexOutOfBoundsException.
        b = encoded.charAt(index++) - 63;
        result |= (b & 0x1F) << shift;
        shift += 5;
      } while (b >= 0x20);

      // Bit 0 flags a negative value, so result 4 gives 2, while result 3 gives ~1, which is -2.
      int dlat = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
      lat += dlat;

      shift = 0;
      result = 0;

      do {
        b = encoded.charAt(index++) - 63;
        result |= (b & 0x1F) << shift;
        shift += 5;
      } while (b >= 0x20);

      int dlng = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
      lng += dlng;

      polyline.add(new LatLng((double) lat / 1E5, (double) lng / 1E5));
    }

    return polyline;
  }

  private RouteLeg toRouteLeg(Leg leg) {
    List<Step> steps = leg.getSteps();
    List<LatLng> allPoints = new ArrayList<>();

    // A leg with no steps gives an empty point list.
    for (Step step : steps) {
      allPoints.addAll(decodePolyline(step.getGeometry()));
    }

    return new RouteLeg(allPoints, leg.getDuration(), leg.getDistance());
  }

  public RouteEstimated parseRoutes(Routes routes) {
    List<RouteLeg> legs = CollectionsKt.map(routes.getLegs(), this::toRouteLeg);
    return new RouteEstimated(legs, routes.getDuration(), routes.getDistance());
  }

  // google
  public RouteEstimated parseDirectionsResponse(JSONObject response) throws JSONException {
    JSONArray routes = response.getJSONArray("routes");
    // Only the first route is read. An empty routes array makes getJSONObject(0) throw
    // JSONException, as does any key missing below.
    JSONObject route = routes.getJSONObject(0);
    JSONArray legs = route.getJSONArray("legs");
    final int legsLength = legs.length();
    List<RouteLeg> routeLegs = new ArrayList<>(legsLength);
    double totalDuration = 0;
    double totalDistance = 0;

    for (int legIndex = 0; legIndex < legsLength; legIndex++) {
      JSONObject leg = legs.getJSONObject(legIndex);
      JSONArray steps = leg.getJSONArray("steps");
      final int stepsLength = steps.length();
      // The totals are plain sums over the legs: leg durations of 300 and 120 give a totalDuration
      // of 420.
      final double duration = leg.getJSONObject("duration").getDouble("value");
      final double distance = leg.getJSONObject("distance").getDouble("value");
      RouteLeg routeLeg =
          new RouteLeg(new ArrayList<>(), duration, distance);
      routeLegs.add(routeLeg);
      totalDuration += duration;
      totalDistance += distance;

      for (int stepIndex = 0; stepIndex < stepsLength; stepIndex++) {
        JSONObject stepsJSONObject = steps.getJSONObject(stepIndex);
        JSONObject polylineObject = stepsJSONObject.getJSONObject("polyline");
        String encodedPolyline = polylineObject.getString("points");
        List<LatLng> waypoints = decodePolyline(encodedPolyline);
        routeLeg.getWayPoints().addAll(waypoints);
      }
    }

    return new RouteEstimated(routeLegs, totalDuration, totalDistance);
  }
}
