// Replacement for the app's backend, which cannot be had: a small HTTP server (the JDK's
// com.sun.net.httpserver and Gson) that answers every call of the app's network.apis interfaces, and
// serves the pages and images the app opens, computing each answer from catalogue.json beside it and
// from the request. Content requests and reports are kept in memory. Start: see README.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class BackendServer {

    public static final String CATALOGUE = "stubs/server/catalogue.json";
    private static final Map<String, Color> IMAGE_COLOURS = Map.of(
            "poster", new Color(0x3F51B5), "slide", new Color(0x009688), "avatar", new Color(0xFF9800),
            "splash", new Color(0xFFC107), "star", new Color(0x9C27B0), "genre", new Color(0x4CAF50),
            "channel", new Color(0xF44336));

    /** The catalogue as loaded; a test may change it, for example the served version code. */
    public final JsonObject catalogue;
    /** Content requests and reports as received, one map of form fields each. */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer http;
    private final Gson gson = new Gson();

    public BackendServer(int port) throws IOException {
        catalogue = JsonParser.parseString(Files.readString(Paths.get(CATALOGUE))).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(Integer.getInteger("port", 8080));
        server.start();
        System.out.println("Backend at " + server.baseUrl() + " with API key " + server.apiKey());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String apiKey() {
        return catalogue.get("apiKey").getAsString();
    }

    /** Gives a user a subscription; no HTTP call can. */
    public void setSubscription(String userId, String packageTitle, String expireDate) {
        JsonObject subscription = new JsonObject();
        subscription.addProperty("packageTitle", packageTitle);
        subscription.addProperty("expireDate", expireDate);
        user("userId", userId).add("subscription", subscription);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> q = form(exchange.getRequestURI().getRawQuery());
            if (exchange.getRequestMethod().equals("POST")) {
                q.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("/image/")) {
                String kind = path.split("/")[2].replace(".png", "");
                send(exchange, 200, "image/png", png(IMAGE_COLOURS.getOrDefault(kind, Color.GRAY)));
            } else if (path.startsWith("/page/")) {
                send(exchange, 200, "text/html; charset=utf-8", page(path.substring(6)).getBytes(StandardCharsets.UTF_8));
            } else if (!apiKey().equals(exchange.getRequestHeaders().getFirst("API-KEY"))) {
                send(exchange, 403, "text/plain", "wrong API key".getBytes(StandardCharsets.UTF_8));
            } else {
                JsonElement answer = api(path, q, base);
                if (answer == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement api(String path, Map<String, String> q, String base) {
        int page = Math.max(1, num(q, "page"));
        switch (path) {
            case "/api/config": return config(base);
            case "/api/home": return home(base);
            case "/api/movies": return page(sorted(videos("movies", v -> true, base), 1), page);
            case "/api/movies/genre": return page(videos("movies", v -> has(v, "genres", q.get("id")), base), page);
            case "/api/movies/country": return page(videos("movies", v -> has(v, "countries", q.get("id")), base), page);
            case "/api/movies/star": return page(videos("movies", v -> has(v, "stars", q.get("id")), base), page);
            case "/api/tvseries": return page(sorted(videos("series", v -> true, base), 1), page);
            case "/api/browse": return browse(q, page, base);
            case "/api/search": return search(q, page, base);
            case "/api/details": return details(q.get("type"), q.get("id"), base);
            case "/api/tv/featured": return page(channels(c -> c.get("featured").getAsBoolean(), base), page);
            case "/api/favourites": return favourites(q.get("user_id"), page, base);
            case "/api/user": return userData(user("userId", q.get("id")), base);
            case "/api/user/signin": return signIn(q, base);
            case "/api/subscription/status": return status(q.get("user_id"), q.get("device_id"));
            case "/api/subscription/history": return history(q.get("user_id"));
            case "/api/request": requests.add(q); return new JsonObject();
            case "/api/report": reports.add(q); return new JsonObject();
            default: return null;
        }
    }

    private JsonObject config(String base) {
        JsonObject config = catalogue.getAsJsonObject("config").deepCopy();
        config.addProperty("id", 1);
        config.getAsJsonObject("paymentConfig").addProperty("paypalEmail", base + "image/splash.png");
        config.getAsJsonObject("apkUpdateInfo").addProperty("apkUrl", base + "page/apk");
        JsonArray genres = new JsonArray();
        for (JsonElement g : catalogue.getAsJsonArray("genres")) {
            genres.add(pick(g.getAsJsonObject(), "genreId", "name"));
        }
        config.add("genre", genres);
        config.add("country", catalogue.get("countries"));
        config.add("tvCategory", catalogue.get("tvCategories"));
        return config;
    }

    private JsonObject home(String base) {
        JsonObject home = new JsonObject();
        JsonObject slider = new JsonObject();
        slider.addProperty("sliderType", "image");
        JsonArray slides = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("slides")) {
            JsonObject slide = e.getAsJsonObject().deepCopy();
            slide.addProperty("imageLink", base + "image/slide/" + slide.get("actionId").getAsString() + ".png");
            if (slide.get("actionType").getAsString().contains("web") || slide.get("actionType").getAsString().contains("browser")) {
                slide.addProperty("actionUrl", base + "page/site");
            }
            slides.add(slide);
        }
        slider.add("slide", slides);
        home.add("slider", slider);
        JsonArray genres = new JsonArray();
        for (JsonElement g : catalogue.getAsJsonArray("genres")) {
            JsonObject genre = pick(g.getAsJsonObject(), "genreId", "name");
            genre.addProperty("imageUrl", base + "image/genre/" + genre.get("genreId").getAsString() + ".png");
            genres.add(genre);
        }
        home.add("allGenre", genres);
        home.add("latestMovies", first(sorted(videos("movies", v -> true, base), 1), 10));
        home.add("latestTvseries", first(sorted(videos("series", v -> true, base), 1), 10));
        home.add("randommovies", first(shuffled(videos("movies", v -> true, base)), 6));
        home.add("randomTvseries", first(shuffled(videos("series", v -> true, base)), 6));
        JsonArray stars = new JsonArray();
        for (JsonElement s : catalogue.getAsJsonArray("stars")) {
            JsonObject star = s.getAsJsonObject().deepCopy();
            star.addProperty("imageUrl", base + "image/star/" + star.get("startId").getAsString() + ".png");
            stars.add(star);
        }
        home.add("popularStarsList", stars);
        JsonArray features = new JsonArray();
        for (JsonElement id : catalogue.getAsJsonArray("featuredGenres")) {
            JsonObject genre = pick(find("genres", "genreId", id.getAsString()), "genreId", "name", "description");
            genre.add("videos", videos("movies", v -> has(v, "genres", id.getAsString()), base));
            features.add(genre);
        }
        home.add("featuresGenreAndMovie", features);
        return home;
    }

    private JsonObject browse(Map<String, String> q, int page, String base) {
        int from = num(q, "year_from"), to = num(q, "year_to");
        int genre = num(q, "genre_id"), country = num(q, "country_id");
        Predicate<JsonObject> filter = v -> {
            int year = v.get("release").getAsInt();
            return (from == 0 || year >= from) && (to == 0 || year <= to)
                    && (genre == 0 || has(v, "genres", String.valueOf(genre)))
                    && (country == 0 || has(v, "countries", String.valueOf(country)));
        };
        JsonArray list = sorted(videos("tvseries".equals(q.get("type")) ? "series" : "movies", filter, base), num(q, "sort"));
        JsonObject result = searchModel();
        result.add("movie", page(list, page));
        return result;
    }

    private JsonObject search(Map<String, String> q, int page, String base) {
        String[] words = q.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        Predicate<JsonObject> matches = item -> {
            String title = (item.has("title") ? item.get("title") : item.get("tvName")).getAsString().toLowerCase(Locale.ROOT);
            for (String word : words) {
                if (!word.isEmpty() && title.contains(word)) {
                    return true;
                }
            }
            return false;
        };
        JsonObject result = searchModel();
        result.add("movie", page(videos("movies", matches, base), page));
        result.add("tvseries", page(videos("series", matches, base), page));
        result.add("tvChannels", page(channels(matches, base), page));
        return result;
    }

    private JsonObject details(String type, String id, String base) {
        JsonObject item = "tv".equals(type) ? find("channels", "liveTvId", id)
                : find("tvseries".equals(type) ? "series" : "movies", "videosId", id);
        if (item == null) {
            return null;
        }
        JsonObject details = pick(item, "title", "description", "release", "videoQuality", "tvName");
        details.addProperty("posterUrl", base + ("tv".equals(type) ? "image/channel/" : "image/poster/") + id + ".png");
        return details;
    }

    private JsonArray favourites(String userId, int page, String base) {
        JsonObject user = user("userId", userId);
        JsonArray list = new JsonArray();
        if (user != null) {
            for (JsonElement f : user.getAsJsonArray("favourites")) {
                String[] typeAndId = f.getAsString().split(":");
                String type = typeAndId[0].equals("tvseries") ? "series" : "movies";
                list.addAll(videos(type, v -> v.get("videosId").getAsString().equals(typeAndId[1]), base));
            }
        }
        return page(list, page);
    }

    private JsonObject signIn(Map<String, String> q, String base) {
        JsonObject user = user("uid", q.get("uid"));
        if (user == null) {
            user = user("email", q.get("email"));
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userId", UUID.randomUUID().toString().substring(0, 8));
            user.addProperty("email", q.get("email"));
            user.add("favourites", new JsonArray());
            catalogue.getAsJsonArray("users").add(user);
        }
        user.addProperty("uid", q.get("uid"));
        if (q.get("name") != null && !q.get("name").isEmpty()) {
            user.addProperty("name", q.get("name"));
        }
        return userData(user, base);
    }

    private JsonObject userData(JsonObject user, String base) {
        if (user == null) {
            return null;
        }
        JsonObject data = pick(user, "userId", "name", "email");
        data.addProperty("status", "1");
        data.addProperty("imageUrl", base + "image/avatar/" + user.get("userId").getAsString() + ".png");
        return data;
    }

    /** Binds the user's first device; answers with the bound device and the user's subscription. */
    private JsonObject status(String userId, String deviceId) {
        JsonObject user = user("userId", userId);
        if (user == null) {
            return null;
        }
        if (!user.has("device") && deviceId != null) {
            user.addProperty("device", deviceId);
        }
        JsonObject status = new JsonObject();
        JsonObject subscription = user.getAsJsonObject("subscription");
        boolean paid = subscription != null && running(subscription);
        status.addProperty("status", paid ? "active" : "inactive");
        status.addProperty("packageTitle", paid ? subscription.get("packageTitle").getAsString() : "Free");
        status.addProperty("expireDate", paid ? subscription.get("expireDate").getAsString() : LocalDate.now().toString());
        status.addProperty("user_valid_id", user.has("device") ? user.get("device").getAsString() : "");
        return status;
    }

    private JsonObject history(String userId) {
        JsonObject user = user("userId", userId);
        if (user == null) {
            return null;
        }
        JsonObject history = new JsonObject();
        JsonArray active = new JsonArray();
        JsonArray inactive = new JsonArray();
        JsonArray entries = user.has("history") ? user.getAsJsonArray("history").deepCopy() : new JsonArray();
        JsonObject subscription = user.getAsJsonObject("subscription");
        if (subscription != null) {
            JsonObject plan = new JsonObject();
            plan.add("planTitle", subscription.get("packageTitle"));
            plan.add("expireDate", subscription.get("expireDate"));
            entries.add(plan);
        }
        for (JsonElement e : entries) {
            (running(e.getAsJsonObject()) ? active : inactive).add(e);
        }
        history.add("activeSubscription", active);
        history.add("inactiveSubscription", inactive);
        return history;
    }

    /** A subscription or plan runs until the end of its expireDate. */
    private static boolean running(JsonObject plan) {
        return !LocalDate.parse(plan.get("expireDate").getAsString()).isBefore(LocalDate.now());
    }

    private String page(String name) {
        String body;
        if (name.equals("subscribe")) {
            body = "<h1>اشتراک</h1><p>خرید اشتراک در این نسخه در دسترس نیست.</p>";
        } else if (name.equals("terms")) {
            body = "<h1>قوانین</h1><p>" + catalogue.get("terms").getAsString() + "</p>";
        } else {
            body = "<h1>" + name + "</h1>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body dir=\"rtl\">" + body + "</body></html>";
    }

    /** The titles of a list ("movies" or "series") that pass the filter, as the app's models read them. */
    private JsonArray videos(String list, Predicate<JsonObject> filter, String base) {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray(list)) {
            JsonObject v = e.getAsJsonObject();
            if (filter.test(v)) {
                JsonObject video = pick(v, "videosId", "title", "release", "videoQuality", "imdb_rating", "isPaid", "persian", "views");
                video.addProperty("isTvseries", list.equals("series") ? "1" : "0");
                video.addProperty("thumbnailUrl", base + "image/poster/" + v.get("videosId").getAsString() + ".png");
                out.add(video);
            }
        }
        return out;
    }

    private JsonArray channels(Predicate<JsonObject> filter, String base) {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("channels")) {
            if (filter.test(e.getAsJsonObject())) {
                JsonObject channel = pick(e.getAsJsonObject(), "liveTvId", "tvName");
                channel.addProperty("posterUrl", base + "image/channel/" + channel.get("liveTvId").getAsString() + ".png");
                out.add(channel);
            }
        }
        return out;
    }

    /** 1 newest, 2 rating, 3 year, 4 views; anything else keeps the catalogue order. */
    private static JsonArray sorted(JsonArray list, int sort) {
        List<JsonObject> items = new ArrayList<>();
        list.forEach(e -> items.add(e.getAsJsonObject()));
        Comparator<JsonObject> order = null;
        if (sort == 1) {
            order = Comparator.comparingInt(v -> -Integer.parseInt(v.get("videosId").getAsString()));
        } else if (sort == 2) {
            order = Comparator.comparingDouble(v -> -v.get("imdb_rating").getAsDouble());
        } else if (sort == 3) {
            order = Comparator.comparingInt(v -> -v.get("release").getAsInt());
        } else if (sort == 4) {
            order = Comparator.comparingInt(v -> -v.get("views").getAsInt());
        }
        if (order != null) {
            items.sort(order);
        }
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    private static JsonArray shuffled(JsonArray list) {
        List<JsonElement> items = new ArrayList<>();
        list.forEach(items::add);
        Collections.shuffle(items);
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    private static JsonArray first(JsonArray list, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(n, list.size()); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private JsonArray page(JsonArray list, int page) {
        int size = catalogue.get("pageSize").getAsInt();
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, list.size()); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static JsonObject searchModel() {
        JsonObject result = new JsonObject();
        result.add("movie", new JsonArray());
        result.add("tvseries", new JsonArray());
        result.add("tvChannels", new JsonArray());
        return result;
    }

    private JsonObject user(String field, String value) {
        return find("users", field, value);
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonElement e : catalogue.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static boolean has(JsonObject item, String list, String id) {
        for (JsonElement e : item.getAsJsonArray(list)) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (from.has(f)) {
                out.add(f, from.get(f));
            }
        }
        return out;
    }

    private static int num(Map<String, String> q, String name) {
        String value = q.get(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    private static byte[] png(Color colour) throws IOException {
        BufferedImage image = new BufferedImage(32, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
