/*
 * Builds a directions URL with the origin as both start and end and the addresses as waypoints to
 * optimize. It sends the request through Server's Volley queue and turns the JSON answer into the
 * visiting order. Route problems and transport failures reach the two different ErrorListener
 * methods.
 */
package br.com.ixtatra.ais.server.maps;

import android.content.Context;

import br.com.ixtatra.ais.server.Server;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the directions service for the best order in which to visit a list of addresses on a round
 * trip that starts and ends at the origin.
 */
public class DirectionsAPI {
    /**
     * The system property lets tests point the requests at another server; without it the public
     * directions endpoint is used. It is read once, when the class is initialised.
     */
    private static final String DIRECTIONS_URL =
            System.getProperty("ais.directions.url", "https://maps.googleapis.com/maps/api/directions/json");

    public interface SuccessListener<T> {
        void onSuccess(T result);
    }

    public interface ErrorListener {
        void onError(VolleyError error);

        void onRouteNotFound();
    }

    /**
     * Hands back the service's waypoint_order: indexes into urlEncodedAddresses in visiting order.
     * An answer without a route calls onRouteNotFound; a failed request calls onError.
     */
    public static void dispatchGetOptimizedWaypoints(Context context, String origin, List<String> urlEncodedAddresses,
                                                     final SuccessListener<List<Integer>> successListener,
                                                     final ErrorListener errorListener) {
        // optimize:true asks the service to reorder the waypoints. For example, addresses A and B
        // give optimize:true%7CA%7CB.
        StringBuilder waypoints = new StringBuilder("optimize:true");
        for (String address : urlEncodedAddresses) {
            // "%7C" is the "|" that separates the waypoints.
            waypoints.append("%7C").append(address);
        }
        // origin is put into the URL as given, so it must already be URL-encoded, like the
        // addresses.
        String url = DIRECTIONS_URL + "?origin=" + origin + "&destination=" + origin + "&waypoints=" + waypoints;

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray routes = response.optJSONArray("routes");
                JSONObject route = routes != null ? routes.optJSONObject(0) : null;
                JSONArray waypointOrder = route != null ? route.optJSONArray("waypoint_order") : null;
                // A status other than OK, an answer with no routes, or a route without
                // waypoint_order all count as no route. Only the first route is read.
                if (!"OK".equals(response.optString("status")) || waypointOrder == null) {
                    errorListener.onRouteNotFound();
                    return;
                }

                List<Integer> order = new ArrayList<>();
                for (int i = 0; i < waypointOrder.length(); i++) {
                    // optInt gives 0 for an entry that is not a number.
                    order.add(waypointOrder.optInt(i));
                }
                successListener.onSuccess(order);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onError(error);
            }
        });

        Server.getRequestQueue(context).add(request);
    }
}
