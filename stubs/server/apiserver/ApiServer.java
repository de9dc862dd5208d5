package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the conference API server, which can't be had here. Serves the paths of
 * TargetdbsApiInterface on 127.0.0.1 from api-data.json, behind HTTP Basic auth; it keeps posted
 * questions and, for each lecture, the ratings, clicks and change notices it gets.
 * Run: ApiServer <port> <user> <password>
 */
public class ApiServer {

    private static final String RESOURCES = "/services/resources/";

    private final String authorization;
    private final JsonObject data;
    private final JsonObject records = new JsonObject();

    private ApiServer(String user, String password) throws IOException {
        authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        try (Reader reader = new InputStreamReader(ApiServer.class.getResourceAsStream("api-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static HttpServer start(int port, String user, String password) throws IOException {
        ApiServer api = new ApiServer(user, password);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", api::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("API stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 401;
        JsonElement answer = null;
        if (authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            try {
                answer = answer(exchange);
                status = answer == null ? 404 : 200;
            } catch (RuntimeException e) {
                status = 400;
            }
        }
        byte[] body = (answer == null ? "{\"status\":" + status + "}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /**
     * Null when the path or an id in it is unknown.
     */
    private synchronized JsonElement answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/akce")) {
            return data.get("akce");
        }
        if (path.equals("/webapp/question") && exchange.getRequestMethod().equals("POST")) {
            JsonObject otazka = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (find("akce", "idakce", otazka.get("idAkce").getAsString()) == null) {
                return null;
            }
            data.getAsJsonArray("otazka").add(otazka);
            return otazka;
        }
        if (!path.startsWith(RESOURCES)) {
            return null;
        }
        String[] p = path.substring(RESOURCES.length()).split("/");
        if (p.length == 1) {
            return p[0].equals("prednaska") ? lectures(null) : data.get(p[0]);
        }
        if (p[0].equals("otazka") && p.length == 5 && p[4].equals("visible")) {
            return find("akce", "idakce", p[3]) == null ? null : filter("otazka", p[3]);
        }
        if (p[0].equals("akce") && p.length >= 3) {
            JsonObject akce = find("akce", "idakce", p[2]);
            if (akce == null || p.length == 3) {
                return akce;
            }
            return p[3].equals("prednaska") ? lectures(p[2]) : filter(p[3], p[2]);
        }
        if (p[0].equals("prednaska") && p.length >= 4) {
            JsonObject prednaska = find("prednaska", "idprednaska", p[2]);
            if (prednaska == null || p[3].equals("osoba")) {
                return prednaska == null ? null : prednaska.get("osobaList");
            }
            return record(p[2], p[3], p.length > 4 ? p[4] : null, exchange.getRequestURI().getRawQuery());
        }
        return null;
    }

    /**
     * Records a rating, a click or a change notice, and returns all that is recorded for the
     * lecture.
     */
    private JsonObject record(String id, String what, String rating, String query) throws IOException {
        if (!records.has(id)) {
            JsonObject record = new JsonObject();
            record.add("ratings", new JsonArray());
            record.addProperty("clicks", 0);
            record.add("changes", new JsonArray());
            records.add(id, record);
        }
        JsonObject record = records.getAsJsonObject(id);
        if (what.equals("rating")) {
            record.getAsJsonArray("ratings").add(Integer.parseInt(rating));
        } else if (what.equals("clicked")) {
            record.addProperty("clicks", record.get("clicks").getAsInt() + 1);
        } else if (what.equals("notifyChanges")) {
            JsonObject change = new JsonObject();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                change.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            record.getAsJsonArray("changes").add(change);
        } else {
            return null;
        }
        return record;
    }

    private JsonObject find(String list, String key, String id) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray filter(String list, String idAkce) {
        if (!list.matches("version|videa|aktualita|otazka")) {
            return null;
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("idAkce").getAsString().equals(idAkce)) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * The lectures of one akce, or of all when idAkce is null, each with its akce, block and hall.
     */
    private JsonArray lectures(String idAkce) {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("prednaska")) {
            JsonObject prednaska = element.getAsJsonObject().deepCopy();
            if (idAkce == null || prednaska.get("idAkce").getAsString().equals(idAkce)) {
                prednaska.add("akceIdakce", find("akce", "idakce", prednaska.get("idAkce").getAsString()));
                prednaska.add("blokidBlok", find("blok", "idBlok", prednaska.get("idBlok").getAsString()));
                prednaska.add("jednaciSalIdjednaciSal", find("jednacisal", "idjednaciSal", prednaska.get("idJednaciSal").getAsString()));
                result.add(prednaska);
            }
        }
        return result;
    }
}
