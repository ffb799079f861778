// Stand-in for the app's backend (not the real service), written for local runs and tests: HTTP server and router.
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static stubs.backend.Store.*;

/**
 * Serves the app's API under /v1.0/ (every endpoint of shared/API.md) and the upload API under
 * /uploads/, from its own in-memory {@link Store}. Binds 127.0.0.1 only.
 *
 * <p>Run: {@code java -cp <classes>:<gson.jar> stubs.backend.BackendServer [port]} (or
 * {@code -Dbackend.port=N}; default 8089; {@code -Dbackend.quiet=true} drops the request log). In
 * tests: {@code BackendServer s = BackendServer.start(0); s.port(); ... s.stop();}
 */
public final class BackendServer {
    private static final int MAX_BODY = 10 * 1024 * 1024;
    private static final Map<String, Integer> PERIOD_MONTHS = Map.of("one_month", 1, "three_months", 3, "six_months", 6, "twelve_months", 12);
    private static final String JSON = "application/json; charset=utf-8";

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> assets = new HashMap<>();
    private final boolean quiet = Boolean.getBoolean("backend.quiet");
    private final List<Received> received = new ArrayList<>();

    /** A request as the server received it: method, path, headers (first value of each) and body. */
    public record Received(String method, String path, Map<String, String> headers, String body) {}

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        routes();
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port); stop it with {@link #stop()}. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL of the main API, e.g. http://127.0.0.1:8089/v1.0/ (the upload API's is one level up). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/v1.0/";
    }

    /** The requests received so far, oldest first. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8089));
        System.out.println("Backend stand-in listening on " + s.baseUrl() + " (uploads at http://127.0.0.1:" + s.port() + "/uploads/)");
    }

    // ================================================================ routes

    private void routes() {
        // ---- content
        get("languages", r -> page(filter(store.list("languages"), r, "enabled"), r));
        get("lessons", r -> page(sorted(filter(store.list("lessons"), r,
                "level", "lang_composite_key", "in_lang_symbol", "out_lang_symbol", "enabled", "key"), r), r));
        get("lessons/{}/lesson-items", r -> {
            JsonObject lesson = need(store.find("lessons", r.p(0)), "lesson");
            List<JsonObject> items = new ArrayList<>();
            if (r.q("lang_composite_key") == null || langKeyMatches(lesson, r.q("lang_composite_key"))) {
                for (JsonObject i : store.list("lesson-items")) if (r.p(0).equals(str(i, "lesson_id"))) items.add(i);
            }
            items.sort(Comparator.comparingInt((JsonObject i) -> i.get("unit").getAsInt()).thenComparingInt(i -> i.get("order").getAsInt()));
            return page(items, r);
        });
        get("exercise-sets", r -> {
            List<JsonObject> sets = filter(store.list("exercise-sets"), r,
                    "in_lang_symbol", "out_lang_symbol", "enabled", "key", "level", "lang_composite_key");
            // Sets keyed "ExerciseSet.*" (the placement test) are system sets: listed only when asked for by key.
            if (r.q("key") == null) sets.removeIf(BackendServer::isSystemSet);
            return page(sorted(sets, r), r);
        });
        get("exercise-sets/{}/exercises", r -> {
            need(store.find("exercise-sets", r.p(0)), "exercise set");
            Set<String> embed = r.embed();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : store.list("exercises")) {
                if (!r.p(0).equals(str(x, "exerciseSetId"))) continue;
                JsonObject copy = x.deepCopy();
                for (String part : new String[]{"choices", "solutions"}) if (!embed.contains(part)) copy.add(part, new JsonArray());
                out.add(copy);
            }
            return page(out, r);
        });
        get("flashcard-deck-groups", r -> page(sorted(filter(store.list("flashcard-deck-groups"), r, "enabled"), r, "order"), r));
        get("flashcard-decks", r -> {
            List<JsonObject> decks = filter(store.list("flashcard-decks"), r,
                    "lang_composite_key", "in_lang_symbol", "out_lang_symbol", "enabled", "level", "key");
            decks.removeIf(d -> !d.get("is_global").getAsBoolean());
            if (r.q("group") != null) {
                JsonObject g = deckGroup(r.q("group"));
                decks.removeIf(d -> g == null || !str(g, "id").equals(str(d, "group_id")));
            }
            return page(decks.stream().map(this::deckView).toList(), r);
        });
        get("flashcard-decks/{}/flashcards", r -> {
            JsonObject deck = store.find("flashcard-decks", r.p(0));
            if (deck == null || !deck.get("is_global").getAsBoolean()) throw new HttpError(404, "no such flashcard deck");
            return page(cardsOf(r.p(0), r), r);
        });
        get("badges", r -> page(sorted(filter(store.list("badges"), r, "enabled"), r, "order"), r));
        get("badge-groups", r -> page(sorted(filter(store.list("badge-groups"), r, "enabled"), r, "order"), r));
        get("motivations", r -> page(filter(store.list("motivations"), r, "enabled"), r));

        // ---- auth
        post("auth/login", this::login);
        post("auth/password-reset-requests", r -> {
            JsonObject user = need(store.userByEmail(required(r.json(), "email").trim()), "account with this e-mail");
            JsonObject req = obj("id", UUID.randomUUID().toString(), "email", str(user, "email"), "created_at", now());
            store.list("password-reset-requests").add(req);
            return new Reply(201, req);
        });
        post("auth/email-confirmation", r -> {
            String userId = required(r.json(), "user_id").toLowerCase(Locale.ROOT);
            JsonObject user = need(store.users.get(userId), "user");
            JsonObject out = obj("user_id", userId, "confirmed", user.get("confirmed"));
            if (!user.get("confirmed").getAsBoolean()) {
                // No mail leaves this machine: the link a mail would carry is GET auth/email-confirmation/{token}.
                String token = store.token();
                store.list("email-confirmations").add(obj("token", token, "user_id", userId, "created_at", now()));
                out.addProperty("confirmation_token", token);
            }
            return new Reply(202, out);
        });
        get("auth/email-confirmation/{}", r -> {
            for (JsonObject c : store.list("email-confirmations")) {
                JsonObject user = store.users.get(str(c, "user_id"));
                if (r.raw(0).equals(str(c, "token")) && user != null) {
                    user.addProperty("confirmed", true);
                    return obj("user_id", str(c, "user_id"), "confirmed", true);
                }
            }
            throw new HttpError(404, "unknown confirmation token");
        });

        // ---- users
        post("users", this::register);
        user("GET", "users/{}", (r, u) -> obj("login_type", u.get("login_type"), "email", u.get("email"), "confirmed", u.get("confirmed")));
        user("DELETE", "users/{}", (r, u) -> {
            store.deleteUser(str(u, "id"));
            return new Reply(204, null);
        });
        user("POST", "users/{}/devices", (r, u) -> new Reply(201, saveDevice(u, r.json())));
        user("PUT", "users/{}/notifications-language", (r, u) -> {
            String symbol = required(r.json(), "symbol");
            if (store.list("languages").stream().noneMatch(l -> symbol.equals(str(l, "symbol")))) throw new HttpError(400, "unknown language " + symbol);
            u.addProperty("notifications_lang", symbol);
            return obj("notifications_lang", symbol);
        });

        // ---- subscriptions
        user("GET", "users/{}/subscriptions/latest", (r, u) -> {
            List<JsonObject> subs = store.list("subscriptions", str(u, "id"));
            if (subs.isEmpty()) throw new HttpError(404, "no subscription");
            JsonObject s = subs.get(subs.size() - 1);
            Date expires = parse(str(s, "expires_at"));
            if ("active".equals(str(s, "status")) && expires != null && expires.before(new Date())) s.addProperty("status", "expired");
            JsonObject out = s.deepCopy();
            out.remove("purchase_token");
            return out;
        });
        user("POST", "users/{}/subscriptions", (r, u) -> {
            JsonObject b = r.json();
            String period = required(b, "subscription_period"), token = required(b, "purchase_token");
            if (!PERIOD_MONTHS.containsKey(period)) throw new HttpError(400, "unknown subscription_period " + period);
            if (present(b, "user_id") && !str(b, "user_id").equalsIgnoreCase(str(u, "id"))) throw new HttpError(400, "user_id differs from the path");
            List<JsonObject> subs = store.list("subscriptions", str(u, "id"));
            // The app maps the reply to EmptyResponse; the same purchase token again is not a new subscription.
            if (subs.stream().anyMatch(s -> token.equals(str(s, "purchase_token")))) return new JsonObject();
            Calendar c = Calendar.getInstance();
            String created = format(c.getTime());
            c.add(Calendar.MONTH, PERIOD_MONTHS.get(period));
            subs.add(obj("id", UUID.randomUUID().toString(), "created_at", created, "expires_at", format(c.getTime()),
                    "is_in_intro_offer_period", false, "is_trial", false, "period", period,
                    "platform", present(b, "platform") ? str(b, "platform") : "google", "status", "active",
                    "user_id", str(u, "id"), "purchase_token", token));
            return new Reply(201, new JsonObject());
        });

        // ---- submitted lessons and exercises
        user("POST", "users/{}/submitted-lessons", (r, u) -> {
            JsonObject b = r.json(), sl = object(b, "submitted_lesson");
            JsonObject lesson = need(store.find("lessons", required(sl, "lesson_id")), "lesson");
            for (String f : new String[]{"level", "in_lang_symbol", "out_lang_symbol", "lang_composite_key"}) def(sl, f, lesson.get(f));
            def(sl, "lesson_key", lesson.get("key"));
            JsonArray results = submit("submitted-lessons", u, sl, b);
            return new Reply(201, obj("submitted_lesson", sl, "submitted_exercises", results));
        });
        user("GET", "users/{}/submitted-lessons/keys", (r, u) -> {
            String level = r.q("level"), in = r.q("in_lang_symbol"), locale = r.q("in_lang_locale");
            Set<String> keys = new LinkedHashSet<>();
            for (JsonObject s : store.list("submitted-lessons", str(u, "id"))) {
                if (level != null && !normLevel(level).equals(str(s, "level"))) continue;
                if (in != null && !in.equals(str(s, "in_lang_symbol"))) continue;
                if (locale != null && present(s, "in_lang_locale") && !locale.equals(str(s, "in_lang_locale"))) continue;
                keys.add(str(s, "lesson_key"));
            }
            return obj("lesson_keys", keys);
        });
        user("POST", "users/{}/submitted-exercises", (r, u) -> {
            JsonObject b = r.json(), ses = object(b, "submitted_exercise_set");
            JsonObject set = need(store.find("exercise-sets", required(ses, "exercise_set_id")), "exercise set");
            def(ses, "exercise_set_key", set.get("key"));
            JsonArray results = submit("submitted-exercise-sets", u, ses, b);
            return new Reply(201, obj("submitted_exercise_set", ses, "submitted_exercises", results));
        });
        user("GET", "users/{}/submitted-exercise-sets", (r, u) ->
                page(newestFirst(filter(store.list("submitted-exercise-sets", str(u, "id")), r, "exercise_set_id", "exercise_set_key")), r));
        user("GET", "users/{}/exercise-sets/recommended", (r, u) -> {
            Set<String> done = new HashSet<>();
            for (JsonObject s : store.list("submitted-exercise-sets", str(u, "id"))) done.add(str(s, "exercise_set_id"));
            List<JsonObject> sets = filter(store.list("exercise-sets"), r, "in_lang_symbol", "out_lang_symbol", "level");
            sets.removeIf(s -> isSystemSet(s) || !s.get("enabled").getAsBoolean() || done.contains(str(s, "id")));
            sets.sort(Comparator.comparingInt(s -> Store.LEVELS.indexOf(str(s, "level"))));
            r.query.putIfAbsent("limit", "10");
            return page(sets, r);
        });

        // ---- the user's own flashcard decks and cards
        user("GET", "users/{}/flashcard-decks/my-list", (r, u) -> {
            List<JsonObject> decks = new ArrayList<>();
            for (JsonObject d : store.list("flashcard-decks")) if (str(u, "id").equals(str(d, "owner_id"))) decks.add(deckView(d));
            return page(decks, r);
        });
        user("POST", "users/{}/flashcard-decks", (r, u) -> {
            JsonObject b = r.json();
            String id = present(b, "id") ? str(b, "id").toLowerCase(Locale.ROOT) : UUID.randomUUID().toString(), now = now();
            if (store.find("flashcard-decks", id) != null) throw new HttpError(409, "flashcard deck exists");
            String in = present(b, "in_lang_symbol") ? str(b, "in_lang_symbol") : "de", out = required(b, "out_lang_symbol");
            JsonObject d = obj("key", null, "created_at", present(b, "created_at") ? b.get("created_at") : now, "updated_at", now,
                    "enabled", !present(b, "enabled") || b.get("enabled").getAsBoolean(), "premium", present(b, "premium") && b.get("premium").getAsBoolean(),
                    "curated", false, "id", id, "in_lang_deck_id", null, "group_id", null, "image_substitute_color", null,
                    "owner_id", str(u, "id"), "in_lang_symbol", in, "out_lang_symbol", out, "out_lang_name", required(b, "out_lang_name"),
                    "lang_composite_key", present(b, "lang_composite_key") ? str(b, "lang_composite_key") : in + "_" + out,
                    "emoji_codes", present(b, "emoji_codes") ? b.get("emoji_codes") : new JsonArray(), "is_global", false);
            for (String f : new String[]{"in_lang_name", "in_lang_locale", "out_lang_locale", "image_name", "image_uri", "level"}) put(d, f, b.get(f));
            if (!present(b, "out_lang_locale")) d.add("out_lang_locale", languageLocale(out));
            store.list("flashcard-decks").add(d);
            if (present(b, "items") && b.get("items").isJsonArray()) {
                for (JsonElement c : b.getAsJsonArray("items")) addCard(c.getAsJsonObject(), d, u);
            }
            return new Reply(201, deckView(d));
        });
        user("PUT", "users/{}/flashcard-decks/{}", (r, u) -> {
            JsonObject d = ownDeck(u, r.p(1)), b = r.json();
            for (String f : new String[]{"in_lang_name", "out_lang_name", "out_lang_symbol", "out_lang_locale", "in_lang_locale",
                    "lang_composite_key", "image_name", "image_uri", "emoji_codes", "enabled", "premium", "level"}) {
                if (b.has(f)) d.add(f, b.get(f));
            }
            if (present(b, "out_lang_symbol") && !present(b, "out_lang_locale")) d.add("out_lang_locale", languageLocale(str(b, "out_lang_symbol")));
            d.addProperty("updated_at", now());
            return deckView(d);
        });
        user("DELETE", "users/{}/flashcard-decks/{}", (r, u) -> {
            store.list("flashcard-decks").remove(ownDeck(u, r.p(1)));
            store.list("flashcards").removeIf(c -> r.p(1).equals(str(c, "flashcard_deck_id")));
            return new Reply(204, null);
        });
        user("GET", "users/{}/flashcard-decks/{}/flashcards", (r, u) -> {
            ownDeck(u, r.p(1));
            return page(cardsOf(r.p(1), r), r);
        });
        user("POST", "users/{}/flashcard-decks/{}/flashcards", (r, u) -> new Reply(201, addCard(r.json(), ownDeck(u, r.p(1)), u)));
        user("PUT", "users/{}/flashcard-decks/{}/flashcards/{}", (r, u) -> {
            JsonObject d = ownDeck(u, r.p(1)), old = ownCard(r.p(1), r.p(2)), b = r.json();
            def(b, "created_at", old.get("created_at"));
            JsonObject c = store.card(b, d, str(old, "id"), str(u, "id"), false, now());
            store.list("flashcards").set(store.list("flashcards").indexOf(old), c);
            return c;
        });
        user("DELETE", "users/{}/flashcard-decks/{}/flashcards/{}", (r, u) -> {
            ownDeck(u, r.p(1));
            store.list("flashcards").remove(ownCard(r.p(1), r.p(2)));
            return new Reply(204, null);
        });

        // ---- flashcard progress
        user("POST", "users/{}/submitted-flashcard-decks", (r, u) -> {
            JsonObject b = r.json();
            String deckId = need(store.find("flashcard-decks", required(b, "flashcard_deck_id")), "flashcard deck").get("id").getAsString();
            JsonObject s = obj("id", UUID.randomUUID().toString(), "created_at", now(), "flashcard_deck_id", deckId,
                    "submitter_id", str(u, "id"), "submission_id", present(b, "submission_id") ? str(b, "submission_id") : UUID.randomUUID().toString(),
                    "is_reset", false);
            for (String f : new String[]{"total_flashcard_count", "submission_flashcard_count", "mastered_flashcard_count", "mastered_flashcard_rolling_count"}) {
                s.addProperty(f, present(b, f) ? b.get(f).getAsInt() : 0);
            }
            store.list("submitted-flashcard-decks", str(u, "id")).add(s);
            return new Reply(201, s);
        });
        user("GET", "users/{}/submitted-flashcard-decks", (r, u) -> {
            List<JsonObject> out = newestFirst(filter(store.list("submitted-flashcard-decks", str(u, "id")), r, "flashcard_deck_id", "is_reset"));
            if (r.q("is_completed") != null) {
                boolean want = bool(r, "is_completed");
                // A submission is complete when every card of the deck went through it.
                out.removeIf(s -> want != (s.get("total_flashcard_count").getAsInt() > 0
                        && s.get("submission_flashcard_count").getAsInt() >= s.get("total_flashcard_count").getAsInt()));
            }
            return page(out, r);
        });
        user("PUT", "users/{}/submitted-flashcard-decks/{}", (r, u) -> {
            String uid = str(u, "id"), deckId = r.p(1);
            JsonObject b = r.json();
            if (!present(b, "is_reset")) throw new HttpError(400, "is_reset is required");
            boolean reset = b.get("is_reset").getAsBoolean();
            List<JsonObject> subs = new ArrayList<>(store.list("submitted-flashcard-decks", uid));
            subs.removeIf(s -> !deckId.equals(str(s, "flashcard_deck_id")));
            if (subs.isEmpty()) throw new HttpError(404, "no submission for this flashcard deck");
            // Resetting clears the whole progress of the deck (its deck and card submissions);
            // un-resetting touches only the submission named by the body's id.
            for (JsonObject s : subs) if (reset || str(s, "id").equalsIgnoreCase(str(b, "id"))) s.addProperty("is_reset", reset);
            if (reset) {
                for (JsonObject c : store.list("submitted-flashcards", uid)) if (deckId.equals(str(c, "flashcard_deck_id"))) c.addProperty("is_reset", true);
            }
            return page(subs, r);
        });
        user("GET", "users/{}/submitted-flashcards", (r, u) ->
                page(newestFirst(filter(store.list("submitted-flashcards", str(u, "id")), r, "flashcard_deck_id", "is_reset", "flashcard_id")), r));
        user("POST", "users/{}/submitted-flashcards/batch", (r, u) -> {
            List<JsonObject> stored = new ArrayList<>();
            for (JsonElement e : array(r.json(), "flashcards")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject card = need(store.find("flashcards", required(f, "flashcard_id")), "flashcard");
                stored.add(obj("id", UUID.randomUUID().toString(), "created_at", now(), "flashcard_deck_id", card.get("flashcard_deck_id"),
                        "flashcard_id", card.get("id"), "is_reset", false, "result", present(f, "result") ? f.get("result").getAsInt() : 0,
                        "submission_id", f.get("submission_id"), "submitter_id", str(u, "id")));
            }
            store.list("submitted-flashcards", str(u, "id")).addAll(stored);
            return new Reply(201, obj("count", stored.size(), "entities", stored));
        });

        // ---- badges and metrics
        user("GET", "users/{}/earned-badges", (r, u) -> page(store.list("earned-badges", str(u, "id")), r));
        user("POST", "users/{}/earned-badges", (r, u) -> {
            JsonObject b = r.json();
            String badgeId = present(b, "badge_id") ? str(b, "badge_id") : present(b, "badge") ? str(object(b, "badge"), "id") : null;
            if (badgeId == null) throw new HttpError(400, "badge_id is required");
            badgeId = need(store.find("badges", badgeId), "badge").get("id").getAsString();
            List<JsonObject> earned = store.list("earned-badges", str(u, "id"));
            for (JsonObject e : earned) if (badgeId.equals(str(e, "badge_id"))) return e;
            JsonObject e = obj("id", UUID.randomUUID().toString(), "badge_id", badgeId, "owner_id", str(u, "id"),
                    "created_at", present(b, "created_at") ? b.get("created_at") : now());
            earned.add(e);
            return new Reply(201, e);
        });
        user("POST", "users/{}/gamification-metrics", (r, u) -> {
            List<JsonObject> stored = new ArrayList<>();
            for (JsonElement e : array(r.json(), "metrics")) {
                JsonObject m = e.getAsJsonObject(), metric = object(m, "metric");
                required(metric, "name");
                if (!present(metric, "value")) throw new HttpError(400, "metric.value is required");
                def(m, "created_at", now());
                stored.add(m);
            }
            store.list("gamification-metrics", str(u, "id")).addAll(stored);
            return new Reply(201, obj("count", stored.size(), "entities", stored));
        });
        user("GET", "users/{}/gamification-metrics/latest", (r, u) -> {
            // The latest posted value of each metric, dated by its post.
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject m : store.list("gamification-metrics", str(u, "id"))) {
                JsonObject metric = m.getAsJsonObject("metric").deepCopy();
                metric.add("updated_at", m.get("created_at"));
                latest.put(str(metric, "name"), metric);
            }
            return obj("count", latest.size(), "metrics", latest.values());
        });

        // ---- learner data, devices, feedback
        post("device-tokens", r -> {
            JsonObject b = r.json();
            String deviceId = required(b, "device_id");
            knownUserIfGiven(b);
            b.addProperty("updated_at", now());
            store.list("device-tokens").removeIf(t -> deviceId.equals(str(t, "device_id")));
            store.list("device-tokens").add(b);
            return new Reply(201, b);
        });
        post("daily-goals", r -> {
            JsonElement minutes = object(r.json(), "daily_goal").get("minutes");
            if (minutes == null || !minutes.isJsonPrimitive() || minutes.getAsInt() <= 0) throw new HttpError(400, "daily_goal.minutes must be positive");
            return learnerRecord("daily-goals", r.json());
        });
        post("submitted-motivations", r -> {
            for (JsonElement e : array(r.json(), "motivations")) need(store.find("motivations", required(e.getAsJsonObject(), "motivation_id")), "motivation");
            return learnerRecord("submitted-motivations", r.json());
        });
        post("language-knowledge", r -> {
            if (!present(r.json(), "language_knowledge")) throw new HttpError(400, "language_knowledge is required");
            return learnerRecord("language-knowledge", r.json());
        });
        user("POST", "feedback/{}", (r, u) -> {
            if (required(r.json(), "text").isBlank()) throw new HttpError(400, "text is empty");
            return userRecord("feedback", u, r.json());
        });
        user("POST", "problems/{}", (r, u) -> {
            required(r.json(), "title");
            required(r.json(), "description");
            return userRecord("problems", u, r.json());
        });

        // ---- upload API (the app's second base URL) and the seed's images
        route("POST", "/uploads/images/problems", false, (r, u) -> upload(r));
        route("GET", "/uploads/images/problems/{}", false, (r, u) -> {
            byte[] b = store.files.get(r.raw(0));
            if (b == null) throw new HttpError(404, "no such upload");
            return new Reply(200, b, store.fileTypes.get(r.raw(0)));
        });
        route("GET", "/assets/images/{}", false, (r, u) -> asset(r.raw(0)));
    }

    // ================================================================ larger handlers

    private Object login(Req r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6)) throw new HttpError(401, "Basic credentials required");
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new HttpError(401, "malformed Basic credentials");
        }
        int colon = decoded.indexOf(':');
        JsonObject user = colon < 0 ? null : store.userByEmail(decoded.substring(0, colon).trim());
        if (user == null || !present(user, "password_hash")
                || !store.hashPassword(str(user, "salt"), decoded.substring(colon + 1)).equals(str(user, "password_hash"))) {
            throw new HttpError(401, "invalid credentials");
        }
        String[] tokens = store.issueTokens(str(user, "id"));
        return obj("access_token", tokens[0], "refresh_token", tokens[1], "sub", user.get("id"), "login_type", user.get("login_type"),
                "email", user.get("email"), "email_confirmed", user.get("confirmed"));
    }

    /** POST users: e-mail sign-up (409 when the e-mail is taken), or sign-up/sign-in with a third-party token. */
    private Object register(Req r) {
        JsonObject b = r.json();
        String email = required(b, "email").trim();
        String loginType = present(b, "login_type") ? str(b, "login_type") : "email";
        if (!Set.of("email", "facebook", "apple", "google", "twitter").contains(loginType)) throw new HttpError(400, "unknown login_type");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new HttpError(400, "invalid e-mail");
        JsonObject user = store.userByEmail(email);
        int status = 201;
        if (loginType.equals("email")) {
            String password = required(b, "password");
            if (password.length() < 7) throw new HttpError(400, "password must have at least 7 characters");
            if (present(b, "repeated_password") && !password.equals(str(b, "repeated_password"))) throw new HttpError(400, "passwords differ");
            if (user != null) throw new HttpError(409, "e-mail already registered");
        } else {
            required(b, "third_party_login_token"); // cannot be verified here; it must only be present
            if (user != null && !loginType.equals(str(user, "login_type"))) throw new HttpError(409, "e-mail registered with another login type");
            if (user != null) status = 200; // a returning third-party user is signed in again
        }
        if (user == null) {
            String id = UUID.randomUUID().toString();
            user = obj("id", id, "email", email, "login_type", loginType, "confirmed", !loginType.equals("email"),
                    "notifications_lang", b.get("notifications_lang"), "third_party_login_user_id", b.get("third_party_login_user_id"),
                    "created_at", now());
            if (loginType.equals("email")) {
                String salt = store.token();
                user.addProperty("salt", salt);
                user.addProperty("password_hash", store.hashPassword(salt, str(b, "password")));
            }
            store.users.put(id, user);
        }
        if (present(b, "device_id")) {
            JsonObject device = new JsonObject();
            for (String f : new String[]{"device_id", "device_model", "device_id_checksum", "device_model_checksum", "device_os"}) put(device, f, b.get(f));
            saveDevice(user, device);
        }
        String[] tokens = store.issueTokens(str(user, "id"));
        return new Reply(status, obj("access_token", tokens[0], "refresh_token", tokens[1], "id", user.get("id"),
                "login_type", user.get("login_type"), "email", user.get("email"), "username", null, "first_name", null, "last_name", null));
    }

    /** Stores the first file part of a multipart upload in memory; its uri points back at this server. */
    private Object upload(Req r) {
        String type = r.header("Content-Type") == null ? "" : r.header("Content-Type");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || !m.find()) throw new HttpError(400, "multipart/form-data expected");
        byte[] body = r.body, delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        for (int pos = indexOf(body, delim, 0); pos >= 0; ) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            pos = next;
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!fm.find()) continue;
            Matcher tm = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(headers);
            String partType = tm.find() ? tm.group(1).trim().toLowerCase(Locale.ROOT) : guessType(fm.group(1));
            if (!partType.startsWith("image/")) throw new HttpError(415, "only images are accepted");
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            if (data.length == 0) throw new HttpError(400, "empty image");
            String name = UUID.randomUUID() + "." + partType.substring(6).replace("jpeg", "jpg").replaceAll("[^a-z0-9]", "");
            store.files.put(name, data);
            store.fileTypes.put(name, partType);
            String uri = "http://" + r.host() + "/uploads/images/problems/" + name;
            return new Reply(201, obj("image_uri", uri, "image_uri_checksum", sha256(uri.getBytes(StandardCharsets.UTF_8))));
        }
        throw new HttpError(400, "no file part in the upload");
    }

    /** A small generated picture for any seed image uri: PNG, or SVG when the name ends in .svg. */
    private Reply asset(String name) throws IOException {
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.9f);
        if (name.endsWith(".svg")) {
            String svg = String.format("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"96\" height=\"96\"><circle cx=\"48\" cy=\"48\" r=\"44\" fill=\"#%06x\"/></svg>",
                    color.getRGB() & 0xffffff);
            return new Reply(200, svg.getBytes(StandardCharsets.UTF_8), "image/svg+xml");
        }
        if (!assets.containsKey(name)) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(color);
            g.fillOval(4, 4, 88, 88);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            assets.put(name, out.toByteArray());
        }
        return new Reply(200, assets.get(name), "image/png");
    }

    // ================================================================ helpers for handlers

    private JsonObject deckGroup(String group) {
        String g = group.trim().toLowerCase(Locale.ROOT).replace('-', '_'); // the app asks for "new-arrivals"
        for (JsonObject x : store.list("flashcard-deck-groups")) {
            if (g.equals(str(x, "normalized_name")) || g.equals(str(x, "id")) || group.equalsIgnoreCase(str(x, "name"))) return x;
        }
        return null;
    }

    /** A deck as the app reads it: with its cards as items. */
    /** The locale that the languages list gives the language with this symbol; the app sends decks without one. */
    private JsonElement languageLocale(String symbol) {
        for (JsonObject l : store.list("languages")) if (symbol.equals(str(l, "symbol"))) return l.get("locale");
        return JsonNull.INSTANCE;
    }

    private JsonObject deckView(JsonObject deck) {
        JsonObject d = deck.deepCopy();
        JsonArray items = new JsonArray();
        for (JsonObject c : store.list("flashcards")) if (str(deck, "id").equals(str(c, "flashcard_deck_id"))) items.add(c);
        d.add("items", items);
        return d;
    }

    private List<JsonObject> cardsOf(String deckId, Req r) {
        boolean embedItems = r.embed().contains("items");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.list("flashcards")) {
            if (!deckId.equals(str(c, "flashcard_deck_id"))) continue;
            JsonObject copy = c.deepCopy();
            if (!embedItems) copy.add("items", new JsonArray());
            out.add(copy);
        }
        return out;
    }

    private JsonObject ownDeck(JsonObject user, String deckId) {
        JsonObject d = store.find("flashcard-decks", deckId);
        if (d == null || !str(user, "id").equals(str(d, "owner_id"))) throw new HttpError(404, "no such flashcard deck");
        return d;
    }

    private JsonObject ownCard(String deckId, String cardId) {
        JsonObject c = store.find("flashcards", cardId);
        if (c == null || !deckId.equals(str(c, "flashcard_deck_id"))) throw new HttpError(404, "no such flashcard");
        return c;
    }

    private JsonObject addCard(JsonObject body, JsonObject deck, JsonObject user) {
        String id = present(body, "id") ? str(body, "id").toLowerCase(Locale.ROOT) : UUID.randomUUID().toString();
        if (store.find("flashcards", id) != null) throw new HttpError(409, "flashcard exists");
        JsonObject c = store.card(body, deck, id, str(user, "id"), false, now());
        store.list("flashcards").add(c);
        return c;
    }

    private JsonObject saveDevice(JsonObject user, JsonObject device) {
        String deviceId = required(device, "device_id");
        device.addProperty("updated_at", now());
        List<JsonObject> devices = store.list("devices", str(user, "id"));
        devices.removeIf(x -> deviceId.equals(str(x, "device_id")));
        devices.add(device);
        return device;
    }

    /** Stores a submitted lesson or exercise set and its per-exercise results. */
    private JsonArray submit(String kind, JsonObject user, JsonObject submission, JsonObject body) {
        String uid = str(user, "id");
        defs(submission, "id", UUID.randomUUID().toString(), "submission_id", UUID.randomUUID().toString(), "created_at", now());
        submission.addProperty("submitter_id", uid);
        store.list(kind, uid).add(submission);
        JsonArray out = new JsonArray();
        if (present(body, "submitted_exercises")) {
            for (JsonElement e : array(body, "submitted_exercises")) {
                JsonObject x = e.getAsJsonObject();
                required(x, "exercise_id");
                x.add("submission_id", submission.get("submission_id"));
                store.list("submitted-exercises", uid).add(x);
                out.add(x);
            }
        }
        return out;
    }

    private void knownUserIfGiven(JsonObject b) {
        if (present(b, "user_id")) need(store.users.get(str(b, "user_id").toLowerCase(Locale.ROOT)), "user");
    }

    /** Onboarding answers (goal, motivations, knowledge): one record per user, or per device without a user. */
    private Reply learnerRecord(String kind, JsonObject b) {
        required(b, "device_id");
        knownUserIfGiven(b);
        String userId = str(b, "user_id");
        b.addProperty("created_at", now());
        store.list(kind).removeIf(x -> userId != null ? userId.equalsIgnoreCase(str(x, "user_id"))
                : str(x, "user_id") == null && str(b, "device_id").equals(str(x, "device_id")));
        store.list(kind).add(b);
        return new Reply(201, b);
    }

    private Reply userRecord(String kind, JsonObject user, JsonObject b) {
        defs(b, "id", UUID.randomUUID().toString(), "created_at", now());
        b.addProperty("submitter_id", str(user, "id"));
        store.list(kind, str(user, "id")).add(b);
        return new Reply(201, b);
    }

    private static boolean isSystemSet(JsonObject set) {
        String key = str(set, "key");
        return key != null && key.startsWith("ExerciseSet.");
    }

    static String normLevel(String level) {
        return level.trim().toLowerCase(Locale.ROOT).replace('-', '_');
    }

    /**
     * lang_composite_key as the app may send it: "de_en" (any separator), "deen", or just the
     * translation language "en" (one call site passes the app language code alone).
     */
    static boolean langKeyMatches(JsonObject e, String key) {
        String in = str(e, "in_lang_symbol"), out = str(e, "out_lang_symbol");
        if (key.equalsIgnoreCase(str(e, "lang_composite_key"))) return true;
        List<String> t = new ArrayList<>(Arrays.asList(key.toLowerCase(Locale.ROOT).split("[^a-z]+")));
        t.removeIf(String::isEmpty);
        if (t.size() == 1) return t.get(0).equals(out) || t.get(0).equals(in + out);
        return t.size() == 2 && t.get(0).equals(in) && t.get(1).equals(out);
    }

    private static boolean bool(Req r, String p) {
        String v = r.q(p);
        if (!"true".equals(v) && !"false".equals(v)) throw new HttpError(400, p + " must be true or false");
        return v.equals("true");
    }

    /** Keeps the entities matching those of the named query parameters that the request carries. */
    private static List<JsonObject> filter(List<JsonObject> all, Req r, String... params) {
        List<Predicate<JsonObject>> tests = new ArrayList<>();
        for (String p : params) {
            String v = r.q(p);
            if (v == null) continue;
            switch (p) {
                case "lang_composite_key" -> tests.add(e -> langKeyMatches(e, v));
                case "level" -> tests.add(e -> normLevel(v).equals(str(e, "level")));
                case "enabled", "is_reset" -> {
                    boolean want = bool(r, p);
                    tests.add(e -> e.has(p) && e.get(p).getAsBoolean() == want);
                }
                default -> tests.add(e -> v.equalsIgnoreCase(str(e, p)));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : all) if (tests.stream().allMatch(t -> t.test(e))) out.add(e);
        return out;
    }

    /** Sorts by the sort parameter ("field" or "-field"), else by the given default field. */
    private static List<JsonObject> sorted(List<JsonObject> list, Req r, String... byDefault) {
        String sort = r.q("sort") != null ? r.q("sort") : byDefault.length > 0 ? byDefault[0] : "";
        if (sort.isEmpty()) return list;
        String field = sort.startsWith("-") ? sort.substring(1) : sort;
        Comparator<JsonObject> c = (a, b) -> {
            JsonElement x = a.get(field), y = b.get(field);
            boolean hx = x != null && x.isJsonPrimitive(), hy = y != null && y.isJsonPrimitive();
            if (!hx || !hy) return Boolean.compare(!hx, !hy);
            if (x.getAsJsonPrimitive().isNumber() && y.getAsJsonPrimitive().isNumber()) return Double.compare(x.getAsDouble(), y.getAsDouble());
            return x.getAsString().compareTo(y.getAsString());
        };
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(sort.startsWith("-") ? c.reversed() : c);
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    /** {count, entities} with offset and limit applied; count is the number before paging. */
    private static JsonObject page(List<JsonObject> all, Req r) {
        int offset = r.qInt("offset", 0), limit = r.qInt("limit", Integer.MAX_VALUE);
        if (offset < 0 || limit < 0) throw new HttpError(400, "offset and limit must not be negative");
        JsonArray entities = new JsonArray();
        for (int i = offset; i < all.size() && entities.size() < limit; i++) entities.add(all.get(i));
        return obj("count", all.size(), "entities", entities);
    }

    private static <T> T need(T found, String what) {
        if (found == null) throw new HttpError(404, "no such " + what);
        return found;
    }

    private static String required(JsonObject o, String field) {
        String v = str(o, field);
        if (v == null || v.isEmpty()) throw new HttpError(400, field + " is required");
        return v;
    }

    private static JsonObject object(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || !e.isJsonObject()) throw new HttpError(400, field + " must be an object");
        return e.getAsJsonObject();
    }

    private static JsonArray array(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || !e.isJsonArray()) throw new HttpError(400, field + " must be an array");
        return e.getAsJsonArray();
    }

    private static String guessType(String filename) {
        String f = filename.toLowerCase(Locale.ROOT);
        return f.endsWith(".png") ? "image/png" : f.endsWith(".jpg") || f.endsWith(".jpeg") ? "image/jpeg"
                : f.endsWith(".gif") ? "image/gif" : f.endsWith(".webp") ? "image/webp" : "application/octet-stream";
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Relative seed image paths ("/assets/...") become absolute URLs on the host the client used. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(absolute(m.getValue(), base));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i), base));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/assets/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    // ================================================================ router

    private interface Handler {
        Object handle(Req r, JsonObject user) throws Exception;
    }

    private interface PlainHandler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, boolean userScoped, Handler handler) {
    }

    private record Reply(int status, Object body, String contentType) {
        Reply(int status, JsonElement body) {
            this(status, body, JSON);
        }
    }

    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void get(String path, PlainHandler h) {
        route("GET", path, false, (r, u) -> h.handle(r));
    }

    private void post(String path, PlainHandler h) {
        route("POST", path, false, (r, u) -> h.handle(r));
    }

    /** A route whose first path parameter is a user id: the user must exist and the caller may act for it. */
    private void user(String method, String path, Handler h) {
        route(method, path, true, h);
    }

    private void route(String method, String path, boolean userScoped, Handler h) {
        String full = path.startsWith("/") ? path : "/v1.0/" + path;
        routes.add(new Route(method, Pattern.compile(Pattern.quote(full).replace("{}", "\\E([^/]+)\\Q")), userScoped, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.get(0)));
            synchronized (received) {
                received.add(new Received(req.method, ex.getRequestURI().getRawPath(), headers, new String(req.body, StandardCharsets.UTF_8)));
            }
            reply = dispatch(req);
        } catch (HttpError e) {
            reply = new Reply(e.status, obj("status", e.status, "error", e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, obj("status", 500, "error", String.valueOf(e)));
        }
        byte[] bytes = new byte[0];
        if (reply.body instanceof byte[] b) {
            bytes = b;
        } else if (reply.body instanceof JsonElement j) {
            String host = ex.getRequestHeaders().getFirst("Host");
            bytes = GSON.toJson(absolute(j.deepCopy(), "http://" + (host != null ? host : "127.0.0.1:" + port()))).getBytes(StandardCharsets.UTF_8);
        }
        if (!quiet) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        boolean noBody = reply.status == 204 || bytes.length == 0 || ex.getRequestMethod().equals("HEAD");
        if (!noBody) ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, noBody ? -1 : bytes.length);
        if (!noBody) ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Reply dispatch(Req r) throws Exception {
        String path = r.ex.getRequestURI().getRawPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        boolean pathMatched = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathMatched = true;
            if (!route.method.equals(r.method)) continue;
            r.params = new String[m.groupCount()];
            for (int i = 0; i < m.groupCount(); i++) r.params[i] = URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8);
            synchronized (store) {
                Object out = route.handler.handle(r, route.userScoped ? authorize(r.p(0), r.header("Authorization")) : null);
                return out instanceof Reply rep ? rep : new Reply(200, (JsonElement) out);
            }
        }
        throw new HttpError(pathMatched ? 405 : 404, pathMatched ? "method not allowed" : "no such endpoint");
    }

    /** Calls on a user's data need that user's Bearer access token (the app's HeaderInterceptor sends it). */
    private JsonObject authorize(String userId, String authorization) {
        JsonObject user = need(store.users.get(userId), "user");
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) throw new HttpError(401, "Bearer token required");
        if (!userId.equals(store.userOfAccessToken(authorization.substring(7).trim()))) throw new HttpError(401, "invalid token");
        return user;
    }

    private static final class Req {
        final HttpExchange ex;
        final String method;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        String[] params = new String[0];
        private JsonObject json;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.merge(k, v, (a, b) -> a + "," + b); // embed=a&embed=b reads as embed=a,b
            }
            try (InputStream in = ex.getRequestBody()) {
                body = in.readNBytes(MAX_BODY + 1);
            }
            if (body.length > MAX_BODY) throw new HttpError(413, "request body too large");
        }

        /** Path parameter i, lower-cased (ids are UUIDs). */
        String p(int i) {
            return params[i].toLowerCase(Locale.ROOT);
        }

        String raw(int i) {
            return params[i];
        }

        String q(String name) {
            return query.get(name);
        }

        int qInt(String name, int def) {
            String v = query.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new HttpError(400, name + " must be a number");
            }
        }

        Set<String> embed() {
            return q("embed") == null ? Set.of() : new HashSet<>(Arrays.asList(q("embed").split("\\s*,\\s*")));
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String host() {
            String h = header("Host");
            return h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (e == null || !e.isJsonObject()) throw new HttpError(400, "a JSON object body is required");
                    json = e.getAsJsonObject();
                } catch (JsonParseException e) {
                    throw new HttpError(400, "malformed JSON body");
                }
            }
            return json;
        }
    }

    /** For the tests: what the app sent for a user ("feedback", "problems", ...), oldest first. */
    public List<JsonObject> userRecords(String kind, String userId) {
        return new ArrayList<>(store.list(kind, userId));
    }

    /** For the tests: the stored user, or null when there is none (never signed up, or deleted). */
    public JsonObject storedUser(String userId) {
        return store.users.get(userId);
    }
}
