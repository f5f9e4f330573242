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
 * How the order is computed: each waypoint gets a position from its address text. When the text
 * names a neighbourhood of the data file's "places" table, the position is that neighbourhood's
 * latitude/longitude; otherwise it is a point derived from the text's hash, within about 10 km of
 * the city centre, so any address gets the same position every time. Starting at the origin, the
 * route then goes each time to the nearest waypoint not yet visited (nearest neighbour; equal
 * distances keep the given order). "optimize:false" keeps the given order. An empty waypoint
 * cannot be located, so the answer is NOT_FOUND with no routes; an origin that is not "lat,lng"
 * gets INVALID_REQUEST. The roads known here are those of the data's city: from an origin farther
 * than about 1000 km (9 degrees) from its centre no road leads, so the answer is ZERO_RESULTS.
 */
final class Directions {
    private static final double CENTRE_LAT = -23.5505;
    private static final double CENTRE_LNG = -46.6333;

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

    JsonObject route(String rawQuery) {
        double[] origin = parsePosition(StubServer.parseQuery(rawQuery).get("origin"));
        if (origin == null) {
            return answer("INVALID_REQUEST", null);
        }
        if (distance(origin, new double[]{CENTRE_LAT, CENTRE_LNG}) > 9 * 9) {
            return answer("ZERO_RESULTS", null);
        }

        // The waypoints are split on the raw "|" (or its encoding %7C) before decoding, so an
        // encoded address cannot be cut apart by its own text.
        String rawWaypoints = "";
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.startsWith("waypoints=")) {
                    rawWaypoints = pair.substring("waypoints=".length());
                }
            }
        }
        List<String> addresses = new ArrayList<>();
        boolean optimize = false;
        String[] pieces = rawWaypoints.isEmpty() ? new String[0] : rawWaypoints.split("(?i)%7C|\\|", -1);
        for (int i = 0; i < pieces.length; i++) {
            String text = StubServer.decode(pieces[i]).trim();
            if (i == 0 && text.startsWith("optimize:")) {
                optimize = text.equals("optimize:true");
            } else {
                addresses.add(text);
            }
        }

        List<double[]> positions = new ArrayList<>();
        for (String address : addresses) {
            if (address.isEmpty()) {
                return answer("NOT_FOUND", null);
            }
            positions.add(locate(address));
        }

        JsonArray order = new JsonArray();
        boolean[] visited = new boolean[positions.size()];
        double[] here = origin;
        for (int step = 0; step < positions.size(); step++) {
            int next = -1;
            for (int i = 0; i < positions.size(); i++) {
                if (!visited[i] && (next < 0 || optimize && distance(here, positions.get(i)) < distance(here, positions.get(next)))) {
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
        int hash = text.hashCode();
        double latOffset = ((hash & 0xffff) / 65535.0 - 0.5) * 0.2;
        double lngOffset = (((hash >>> 16) & 0xffff) / 65535.0 - 0.5) * 0.2;
        return new double[]{CENTRE_LAT + latOffset, CENTRE_LNG + lngOffset};
    }

    /** Squared distance on a local flat projection (longitude shrunk by the cosine of the latitude). */
    private static double distance(double[] a, double[] b) {
        double dLat = a[0] - b[0];
        double dLng = (a[1] - b[1]) * Math.cos(Math.toRadians((a[0] + b[0]) / 2));
        return dLat * dLat + dLng * dLng;
    }

    private static double[] parsePosition(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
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
            JsonObject route = new JsonObject();
            route.add("waypoint_order", waypointOrder);
            routes.add(route);
        }
        answer.add("routes", routes);
        return answer;
    }
}
