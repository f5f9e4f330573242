/*
 * Stand-in for the directions service that the app's DirectionsAPI asks for an optimised visiting
 * order (GET /directions?origin=lat,lng&destination=lat,lng&waypoints=optimize:true|addr1|addr2...),
 * answering in that service's JSON shape: {"status": "OK", "routes": [{"waypoint_order": [...]}]}.
 * For tests and local runs only; it is served by StubServer.
 */
package br.com.ixtatra.ais.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * How the order is computed: each waypoint's position is that of the neighbourhood of the data
 * file's "places" table that its address text names; an address that names none cannot be located,
 * so the answer is NOT_FOUND with no routes. Starting at the origin, the route then goes each time
 * to the nearest waypoint not yet visited (nearest neighbour; equal distances keep the given
 * order). The roads known here are those of the data's places: from an origin farther than about
 * 1000 km (9 degrees) from all of them no road leads, so the answer is ZERO_RESULTS.
 */
final class Directions {
    private final List<String> placeNames = new ArrayList<>();
    private final List<double[]> placePositions = new ArrayList<>();

    Directions(JsonObject places) {
        if (places != null) {
            for (Map.Entry<String, JsonElement> place : places.entrySet()) {
                JsonArray position = place.getValue().getAsJsonArray();
                placeNames.add(normalize(place.getKey()));
                placePositions.add(new double[]{position.get(0).getAsDouble(), position.get(1).getAsDouble()});
            }
        }
    }

    /**
     * Only origin and waypoints are read here. The destination is ignored, though Google optimises
     * the order for a route that ends there, and no key is checked, while Google answers
     * REQUEST_DENIED without a valid one.
     */
    JsonObject route(String rawQuery) {
        // A missing origin, or one given as an address rather than lat,lng, throws here and
        // StubServer answers 500, while Google answers INVALID_REQUEST or geocodes the address.
        String[] latLng = StubServer.parseQuery(rawQuery).get("origin").split(",");
        double[] origin = {Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])};
        boolean roadNear = false;
        for (double[] place : placePositions) {
            roadNear |= distance(origin, place) <= 9 * 9;
        }
        if (!roadNear) {
            return answer("ZERO_RESULTS", null);
        }

        // The waypoints are split on the raw "|" (or its encoding %7C) before decoding, so an
        // encoded address cannot be cut apart by its own text.
        String rawWaypoints = "";
        for (String pair : rawQuery.split("&")) {
            if (pair.startsWith("waypoints=")) {
                rawWaypoints = pair.substring("waypoints=".length());
            }
        }
        // The first piece is "optimize:true".
        String[] pieces = rawWaypoints.split("(?i)%7C|\\|", -1);
        List<double[]> positions = new ArrayList<>();
        for (int i = 1; i < pieces.length; i++) {
            double[] position = locate(StubServer.decode(pieces[i]));
            if (position == null) {
                return answer("NOT_FOUND", null);
            }
            positions.add(position);
        }

        JsonArray order = new JsonArray();
        boolean[] visited = new boolean[positions.size()];
        double[] here = origin;
        for (int step = 0; step < positions.size(); step++) {
            int next = -1;
            for (int i = 0; i < positions.size(); i++) {
                if (!visited[i] && (next < 0 || distance(here, positions.get(i)) < distance(here, positions.get(next)))) {
                    next = i;
                }
            }
            visited[next] = true;
            order.add(next);
            here = positions.get(next);
        }
        return answer("OK", order);
    }

    private double[] locate(String address) {
        String text = normalize(address);
        for (int i = 0; i < placeNames.size(); i++) {
            if (text.contains(placeNames.get(i))) {
                return placePositions.get(i);
            }
        }
        return null;
    }

    /** Squared distance on a local flat projection (longitude shrunk by the cosine of the latitude). */
    private static double distance(double[] a, double[] b) {
        double dLat = a[0] - b[0];
        double dLng = (a[1] - b[1]) * Math.cos(Math.toRadians((a[0] + b[0]) / 2));
        return dLat * dLat + dLng * dLng;
    }

    /** Lower case without accents, so "Tatuapé" matches "TATUAPE". */
    private static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static JsonObject answer(String status, JsonArray waypointOrder) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        JsonArray routes = new JsonArray();
        if (waypointOrder != null) {
            // Each route holds only waypoint_order, while Google's routes also carry legs,
            // polylines and bounds.
            JsonObject route = new JsonObject();
            route.add("waypoint_order", waypointOrder);
            routes.add(route);
        }
        answer.add("routes", routes);
        return answer;
    }
}
