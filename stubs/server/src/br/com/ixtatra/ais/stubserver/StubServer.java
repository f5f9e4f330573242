/*
 * Stand-in for the app's REST server (Server.SERVER_URL) and for the directions service
 * (DirectionsAPI), for tests and local runs on this machine only; it is not part of the app.
 * It serves the users, follow-up cares, quizzes, histories, insurers and catalogs of its data file
 * (stubserver/data.json on the class path), keeps the tokens it issues and
 * the follow-up cares it receives in memory, and answers the directions request through Directions.
 */
package br.com.ixtatra.ais.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a JDK HttpServer on the loopback address and answers from a JSON data file loaded once at
 * start. Each request goes through handle, which calls route and sends the answer as a JSON or PNG
 * body; an HttpError becomes its status and a message body. route serves the login, the images and
 * the directions without a token, and everything else only after authorize finds a live session.
 * The sessions and received maps are touched only in synchronized methods, so tests can expire
 * tokens or reset between runs.
 */
public final class StubServer {
    private static final String DATA_RESOURCE = "/stubserver/data.json";
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final Directions directions;
    /** Issued access token -> session. */
    private final Map<String, Session> sessions = new HashMap<>();
    /** Follow-up care id -> the JSON body the app posted for it. */
    private final Map<Long, JsonObject> received = new HashMap<>();

    private static final class Session {
        final long userId;
        long expiresAt;

        Session(long userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    /** An answer with an HTTP error status and a {"message": ...} body. */
    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private StubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        this.directions = new Directions(data.getAsJsonObject("places"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts the server on 127.0.0.1 with the data file from the class path; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(DATA_RESOURCE)) {
            if (in == null) {
                throw new IOException(DATA_RESOURCE + " is not on the class path");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new StubServer(port, JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** The value for ais.server.url: a format whose %s takes the request path. */
    public String url() {
        return "http://127.0.0.1:" + port() + "%s";
    }

    /** The value for ais.directions.url. */
    public String directionsUrl() {
        return "http://127.0.0.1:" + port() + "/directions";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Makes every token issued so far expired, so that requests carrying one get 401. */
    public synchronized void expireTokens() {
        for (Session session : sessions.values()) {
            session.expiresAt = 0;
        }
    }

    /** Forgets the follow-up cares received, so that every visit of the data file is pending again. */
    public synchronized void reset() {
        received.clear();
    }

    /** The body the app posted for this follow-up care, or null if none was accepted. */
    public synchronized JsonObject received(long followUpCareId) {
        return received.get(followUpCareId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Object answer = route(exchange);
            if (answer instanceof byte[]) {
                type = "image/png";
                body = (byte[]) answer;
            } else {
                body = new Gson().toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            body = message(e.getMessage());
        } catch (RuntimeException e) {
            // Any other failure, such as a malformed body or a data item missing a key, becomes a
            // 500 with the exception text.
            status = 500;
            body = message("Erro interno do servidor: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message.toString().getBytes(StandardCharsets.UTF_8);
    }

    private Object route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Map<String, String> query = parseQuery(rawQuery);
        // "/followupcares/101/history" -> ["followupcares", "101", "history"]
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");

        // Without a token: the login, the images (Glide sends no Authorization) and the directions.
        if (post && path.equals("/authentication")) {
            return login(readBody(exchange));
        }
        if (get && path.equals("/directions")) {
            return directions.route(rawQuery);
        }
        if (get && parts.length == 3 && parts[0].equals("followupcares") && parts[2].equals("person")) {
            return personPhoto(id(parts[1]));
        }
        if (get && parts.length == 2 && parts[0].equals("insurance")) {
            return insurerLogo(id(parts[1]));
        }

        long userId = authorize(exchange.getRequestHeaders().getFirst("Authorization"));
        if (get && path.equals("/followupcares")) {
            return followUpCares(userId, query);
        }
        if (get && parts.length == 3 && parts[0].equals("followupcares") && parts[2].equals("history")) {
            return history(userId, id(parts[1]));
        }
        if (post && parts.length == 2 && parts[0].equals("followupcares")) {
            return receive(userId, id(parts[1]), readBody(exchange));
        }
        if (get && parts.length == 3 && parts[0].equals("insurance") && parts[2].equals("complexitylevels")) {
            return complexityLevels(id(parts[1]));
        }
        if (get && parts.length == 2 && parts[0].equals("quiz")) {
            return find("quizzes", "id", id(parts[1]), "Questionário não encontrado");
        }
        if (get && path.equals("/monitoring/diagnostics")) {
            return catalog("diagnostics", query);
        }
        if (get && path.equals("/monitoring/specialties")) {
            return catalog("specialties", query);
        }
        if (get && path.equals("/monitoring/medicines")) {
            return catalog("medicines", query);
        }
        if (get && path.equals("/completions")) {
            return catalog("completions", query);
        }
        throw new HttpError(404, "Recurso não encontrado: " + method + " " + path);
    }

    private synchronized JsonObject login(String body) {
        JsonObject credentials = JsonParser.parseString(body).getAsJsonObject();
        String login = string(credentials, "username");
        String password = string(credentials, "password");
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (string(user, "login").equals(login) && string(user, "password").equals(password)) {
                String token = UUID.randomUUID().toString();
                long userId = user.get("id").getAsLong();
                // A token expires an hour after login, since 3600 s is 3,600,000 ms; expires_in is
                // sent as a string.
                sessions.put(token, new Session(userId, System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000));
                JsonObject answer = new JsonObject();
                answer.addProperty("id", userId);
                answer.addProperty("login", login);
                answer.addProperty("full_name", string(user, "full_name"));
                answer.addProperty("access_token", token);
                answer.addProperty("expires_in", String.valueOf(TOKEN_LIFETIME_SECONDS));
                return answer;
            }
        }
        throw new HttpError(403, "Usuário ou senha inválidos");
    }

    /** The user id of a valid "Bearer <token>"; 401 for a missing, unknown or expired token. */
    private synchronized long authorize(String authorization) {
        String prefix = "Bearer ";
        Session session = authorization != null && authorization.startsWith(prefix)
                ? sessions.get(authorization.substring(prefix.length()).trim()) : null;
        // expireTokens sets expiresAt to 0, and this check always treats 0 as expired.
        if (session == null || session.expiresAt <= System.currentTimeMillis()) {
            throw new HttpError(401, "Sessão inválida ou expirada. Faça login novamente.");
        }
        return session.userId;
    }

    /** One page of the user's follow-up cares that were not sent back yet. */
    private synchronized JsonArray followUpCares(long userId, Map<String, String> query) {
        List<JsonObject> pending = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("followupcares")) {
            JsonObject followUpCare = element.getAsJsonObject();
            long id = followUpCare.get("id").getAsLong();
            // A visit drops out of this list once receive stores it, and comes back after reset.
            if (followUpCare.get("user_id").getAsLong() == userId && !received.containsKey(id)) {
                pending.add(withoutServerFields(followUpCare, "user_id", "photo"));
            }
        }
        return page(pending, query);
    }

    private JsonObject history(long userId, long followUpCareId) {
        ownFollowUpCare(userId, followUpCareId);
        for (JsonElement element : data.getAsJsonArray("history")) {
            if (element.getAsJsonObject().get("followupcare_id").getAsLong() == followUpCareId) {
                return element.getAsJsonObject();
            }
        }
        // A first visit has no previous answers.
        JsonObject empty = new JsonObject();
        empty.addProperty("followupcare_id", followUpCareId);
        empty.add("previous_answers", new JsonArray());
        return empty;
    }

    private JsonObject complexityLevels(long insurerId) {
        JsonObject insurer = find("insurers", "codigoOperadora", insurerId, "Operadora não encontrada");
        return withoutServerFields(insurer, "logo");
    }

    /**
     * Accepts a finished follow-up care of this user that is still pending: stores the body and
     * takes the visit out of the user's list. Refuses it, with a message the app shows, otherwise.
     */
    private synchronized JsonObject receive(long userId, long followUpCareId, String body) {
        ownFollowUpCare(userId, followUpCareId);
        if (received.containsKey(followUpCareId)) {
            throw new HttpError(409, "Este atendimento já foi enviado");
        }
        received.put(followUpCareId, JsonParser.parseString(body).getAsJsonObject());
        JsonObject answer = new JsonObject();
        answer.addProperty("id", followUpCareId);
        answer.addProperty("message", "Atendimento recebido");
        return answer;
    }

    private JsonObject ownFollowUpCare(long userId, long followUpCareId) {
        JsonObject followUpCare = find("followupcares", "id", followUpCareId, "Atendimento não encontrado");
        if (followUpCare.get("user_id").getAsLong() != userId) {
            throw new HttpError(422, "Este atendimento não pertence ao usuário");
        }
        return followUpCare;
    }

    private byte[] personPhoto(long followUpCareId) throws IOException {
        JsonObject followUpCare = find("followupcares", "id", followUpCareId, "Atendimento não encontrado");
        if (!followUpCare.has("photo")) {
            throw new HttpError(404, "Paciente sem foto");
        }
        return image(string(followUpCare, "photo"));
    }

    private byte[] insurerLogo(long insurerId) throws IOException {
        JsonObject insurer = find("insurers", "codigoOperadora", insurerId, "Operadora não encontrada");
        if (!insurer.has("logo")) {
            throw new HttpError(404, "Operadora sem logotipo");
        }
        return image(string(insurer, "logo"));
    }

    private byte[] image(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) {
                throw new HttpError(404, "Imagem não encontrada");
            }
            return in.readAllBytes();
        }
    }

    /** One page of the catalog's items changed after `since` (ms), without the server's "changed". */
    private JsonArray catalog(String name, Map<String, String> query) {
        long since = longParam(query, "since", 0);
        List<JsonObject> changed = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(name)) {
            JsonObject item = element.getAsJsonObject();
            // The test is strictly greater, so an item changed exactly at since is not sent again.
            if (item.get("changed").getAsLong() > since) {
                changed.add(withoutServerFields(item, "changed"));
            }
        }
        return page(changed, query);
    }

    /** _offset is a page number from 1, _limit the page size; past the last item the page is []. */
    private static JsonArray page(List<JsonObject> items, Map<String, String> query) {
        long page = longParam(query, "_offset", 1);
        long limit = longParam(query, "_limit", 10);
        JsonArray answer = new JsonArray();
        // For example, _offset=2 and _limit=10 give items 10 to 19, or fewer if the list ends
        // sooner.
        for (long i = (page - 1) * limit; i < page * limit && i < items.size(); i++) {
            answer.add(items.get((int) i));
        }
        return answer;
    }

    private JsonObject find(String list, String key, long id, String notFound) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new HttpError(404, notFound);
    }

    private static JsonObject withoutServerFields(JsonObject item, String... keys) {
        // This is a deep copy, so removing keys never changes the loaded data.
        JsonObject copy = item.deepCopy();
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long id(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new HttpError(404, "Identificador inválido: " + text);
        }
    }

    /** A number parameter; missing or not a number (a null `since` arrives as "null") gives the default. */
    private static long longParam(Map<String, String> query, String name, long defaultValue) {
        try {
            // Long.parseLong(null) also throws NumberFormatException, so a missing parameter falls
            // back to the default.
            return Long.parseLong(query.get(name));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                query.put(decode(key), decode(value));
            }
        }
        return query;
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
