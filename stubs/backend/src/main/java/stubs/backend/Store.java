// Stand-in for the app's backend (not the real service), written for local runs and tests: in-memory store and seed content.
package stubs.backend;

import com.google.gson.*;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Everything the server knows, kept in memory. Seed content (languages, lessons, exercise sets,
 * flashcard decks, badges, motivations) is read from seed/*.json at start and filled out with the
 * fields the app's models need (ids are derived from the seed keys, so they stay the same from run
 * to run); what clients post lands in per-user lists keyed "kind/userId". Callers synchronize on
 * the store.
 */
final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String SEED_DATE = "2024-01-01T00:00:00+0000";
    static final List<String> LEVELS = List.of("beginner", "elementary", "intermediate",
            "upper_intermediate", "advanced", "proficient", "native");
    private static final String[] LANG_FIELDS = {"in_lang_symbol", "out_lang_symbol", "in_lang_locale", "out_lang_locale"};

    /** Collections by name: content ("lessons", "exercises", ...) and records ("submitted-lessons/<uid>", ...). */
    private final Map<String, List<JsonObject>> data = new HashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** access or refresh token -> user id. */
    private final Map<String, String> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    /** Uploaded files by name, with their content types. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store() {
        loadSeed();
    }

    List<JsonObject> list(String name) {
        return data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<JsonObject> list(String kind, String userId) {
        return list(kind + "/" + userId);
    }

    JsonObject find(String name, String id) {
        for (JsonObject o : list(name)) if (id.equalsIgnoreCase(str(o, "id"))) return o;
        return null;
    }

    JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) if (email.equalsIgnoreCase(str(u, "email"))) return u;
        return null;
    }

    /** Fresh access and refresh tokens for the user; earlier tokens stay valid. */
    String[] issueTokens(String userId) {
        String access = token(), refresh = token();
        accessTokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        return new String[]{access, refresh};
    }

    String userOfAccessToken(String token) {
        return accessTokens.get(token);
    }

    void deleteUser(String userId) {
        users.remove(userId);
        accessTokens.values().removeIf(userId::equals);
        refreshTokens.values().removeIf(userId::equals);
        data.keySet().removeIf(k -> k.endsWith("/" + userId));
        list("flashcard-decks").removeIf(d -> userId.equals(str(d, "owner_id")));
        list("flashcards").removeIf(c -> userId.equals(str(c, "owner_id")));
    }

    String hashPassword(String salt, String password) {
        return sha256((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() {
        list("languages").addAll(seed("languages.json"));
        for (JsonObject m : seed("motivations.json")) {
            String key = str(m, "key");
            defs(m, "id", uuid("motivation", key), "created_at", SEED_DATE, "enabled", true, "image_name", key,
                    "image_uri", "/assets/images/motivation-" + key + ".png", "translations", new JsonObject());
            list("motivations").add(m);
        }

        Map<String, JsonObject> exerciseRefs = new HashMap<>();
        for (JsonObject set : seed("exercise-sets.json")) {
            String key = str(set, "key"), setId = uuid("exercise-set", key);
            defs(set, "id", setId, "chapter_ref", null, "created_at", SEED_DATE, "updated_at", SEED_DATE, "enabled", true,
                    "image_substitute_color", "#4A90E2", "level", null, "premium", false, "tags", new JsonArray(), "is_exercise_done", false);
            languageDefaults(set);
            JsonArray exercises = set.remove("exercises").getAsJsonArray();
            int i = 0;
            for (JsonElement e : exercises) {
                JsonObject x = e.getAsJsonObject();
                String ref = str(x, "ref");
                exercise(x, uuid("exercise", ref != null ? ref : key + "/" + i++), setId);
                if (ref != null) exerciseRefs.put(ref, x);
                list("exercises").add(x);
            }
            def(set, "properties", properties(exercises));
            list("exercise-sets").add(set);
        }

        Map<String, Integer> orderInLevel = new HashMap<>();
        for (JsonObject lesson : seed("lessons.json")) {
            String key = str(lesson, "key"), lessonId = uuid("lesson", key);
            int order = orderInLevel.merge(str(lesson, "level"), 1, Integer::sum);
            defs(lesson, "id", lessonId, "order", order, "index", order, "created_at", SEED_DATE, "enabled", true,
                    "image_name", key, "image_uri", "/assets/images/lesson-" + key + ".png", "is_cross_language", false,
                    "lesson_type", "lesson", "premium", false, "status", "released", "out_lang_heading", str(lesson, "heading"),
                    "out_lang_description", str(lesson, "description"), "emoji_codes", new JsonArray(),
                    "is_lesson_done", false, "is_lesson_accessible", true);
            languageDefaults(lesson);
            int itemOrder = 0;
            for (JsonElement e : lesson.remove("items").getAsJsonArray()) {
                // An item holds one of: dialog_item, reading_content, exercise, or exercise_ref (the
                // ref of an exercise in exercise-sets.json, copied in).
                JsonObject item = e.getAsJsonObject();
                def(item, "order", ++itemOrder);
                String itemKey = key + "-" + item.get("order").getAsInt();
                defs(item, "unit", 1, "key", itemKey, "id", uuid("lesson-item", itemKey), "lesson_id", lessonId);
                if (item.has("exercise_ref")) {
                    JsonObject x = exerciseRefs.get(item.remove("exercise_ref").getAsString());
                    if (x == null) throw new IllegalStateException("seed: unknown exercise_ref in " + itemKey);
                    item.add("exercise", x.deepCopy());
                } else if (item.has("exercise")) {
                    exercise(item.getAsJsonObject("exercise"), uuid("exercise", itemKey), null);
                }
                if (item.has("dialog_item")) defs(item.getAsJsonObject("dialog_item"), "id", uuid("dialog-item", itemKey), "alignment", "left");
                if (item.has("reading_content")) readingContent(item.getAsJsonObject("reading_content"), itemKey);
                list("lesson-items").add(item);
            }
            list("lessons").add(lesson);
        }

        Map<String, String> groupIds = new HashMap<>();
        for (JsonObject g : seed("flashcard-deck-groups.json")) {
            String name = str(g, "normalized_name");
            defs(g, "id", uuid("deck-group", name), "enabled", true, "owner_id", null, "parent_group_id", null,
                    "stored_on_device", false, "created_at", SEED_DATE, "updated_at", SEED_DATE,
                    "translations", new JsonObject(), "is_global", true);
            groupIds.put(name, str(g, "id"));
            list("flashcard-deck-groups").add(g);
        }
        for (JsonObject d : seed("flashcard-decks.json")) {
            String key = str(d, "key"), group = d.remove("group").getAsString();
            if (!groupIds.containsKey(group)) throw new IllegalStateException("seed: unknown deck group " + group);
            defs(d, "id", uuid("deck", key), "group_id", groupIds.get(group), "created_at", SEED_DATE, "updated_at", SEED_DATE,
                    "enabled", true, "premium", false, "curated", true, "in_lang_deck_id", null, "image_name", key,
                    "image_uri", "/assets/images/deck-" + key + ".png", "image_substitute_color", "#F5A623", "level", null,
                    "is_global", true, "emoji_codes", new JsonArray());
            languageDefaults(d);
            int i = 0;
            for (JsonElement c : d.remove("cards").getAsJsonArray()) { // a seed card is the fields of its one item
                JsonArray items = new JsonArray();
                items.add(c);
                list("flashcards").add(card(obj("items", items), d, uuid("flashcard", key + "/" + i++), null, true, SEED_DATE));
            }
            list("flashcard-decks").add(d);
        }

        for (JsonObject g : seed("badge-groups.json")) {
            String groupId = uuid("badge-group", str(g, "name"));
            defs(g, "id", groupId, "enabled", true, "translations", new JsonObject());
            for (JsonElement e : g.remove("badges").getAsJsonArray()) {
                // A seed badge names the one metric it counts and the value that earns it.
                JsonObject b = e.getAsJsonObject();
                String key = b.remove("key").getAsString(), metric = b.remove("metric").getAsString();
                JsonObject en = b.has("translations") ? b.getAsJsonObject("translations").getAsJsonObject("en") : null;
                JsonArray metrics = new JsonArray();
                metrics.add(obj("is_daily_streak", metric.equals("longest_daily_streak"), "is_percentage", metric.startsWith("percentage_"),
                        "name", metric, "time_interval", null, "value", b.remove("value").getAsInt()));
                defs(b, "id", uuid("badge", key), "group_id", groupId, "new_image_uri", "/assets/images/badge-" + key + ".png",
                        "image_uri_female", null, "title", en == null ? key : str(en, "title"), "description", str(en, "description"),
                        "enabled", true, "lang_symbol", "de", "requirements", obj("metrics", metrics));
                list("badges").add(b);
            }
            list("badge-groups").add(g);
        }
    }

    /** Reads seed/NAME: first stubs/backend/seed/NAME under the working directory, then /seed/NAME on the class path. */
    private static List<JsonObject> seed(String name) {
        Path file = Path.of("stubs", "backend", "seed", name);
        String text;
        try {
            if (Files.isRegularFile(file)) {
                text = Files.readString(file, StandardCharsets.UTF_8);
            } else {
                try (InputStream in = Store.class.getResourceAsStream("/seed/" + name)) {
                    if (in == null) throw new IllegalStateException("seed file not found: " + file + " or classpath /seed/" + name);
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + name, e);
        }
        // A seed file is {"_comment": ..., "entities": [...]} (a bare array works too).
        JsonElement root = JsonParser.parseString(text);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : root.isJsonObject() ? root.getAsJsonObject().getAsJsonArray("entities") : root.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    /** German to English; both languages have empty locales, so a lesson's key comes out as "de_en". */
    private static void languageDefaults(JsonObject o) {
        defs(o, "in_lang_symbol", "de", "out_lang_symbol", "en", "in_lang_locale", "", "out_lang_locale", "");
        def(o, "lang_composite_key", str(o, "in_lang_symbol") + "_" + str(o, "out_lang_symbol"));
    }

    /** Fills an exercise the way the Exercise model reads it; choices and solutions may be given as plain strings. */
    private static void exercise(JsonObject x, String id, String setId) {
        x.remove("ref");
        defs(x, "id", id, "test_id", uuid("test", id));
        if (setId != null) def(x, "exerciseSetId", setId); // the model spells this one key in camel case
        defs(x, "in_lang_symbol", "de", "out_lang_symbol", "en", "in_lang_locale", "", "out_lang_locale", "",
                "objective", "", "objective_force_out_lang", false, "order_matters", false, "multiple_choice_allowed", false,
                "keyboard_reusable", false, "choices_reusable", false, "choices_show_text", false,
                "keyboard_keys_must_be_exhausted", true, "emoji_codes", new JsonArray(), "sentences", new JsonArray(), "array", new JsonArray());
        x.add("choices", choices(x.get("choices"), str(x, "id"), "choice"));
        x.add("solutions", choices(x.get("solutions"), str(x, "id"), "solution"));
        // A choice exercise shows one option per order: each option gets its own.
        if ("choice".equals(str(x, "exercise_type"))) for (JsonElement c : x.getAsJsonArray("choices")) c.getAsJsonObject().add("order", c.getAsJsonObject().get("index"));
    }

    private static JsonArray choices(JsonElement in, String exerciseId, String kind) {
        JsonArray out = new JsonArray();
        if (in == null || !in.isJsonArray()) return out;
        int i = 0;
        for (JsonElement e : in.getAsJsonArray()) {
            JsonObject c = e.isJsonPrimitive() ? obj("text", e.getAsString()) : e.getAsJsonObject();
            defs(c, "id", uuid(kind, exerciseId + "/" + i), "exercise_id", exerciseId, "order", 0, "index", i++,
                    "emoji_codes", new JsonArray(), "in_lang_symbol", "de", "out_lang_symbol", "en");
            out.add(c);
        }
        return out;
    }

    /** Skill shares of a set, from the types of its exercises. */
    private static JsonObject properties(JsonArray exercises) {
        Map<String, Integer> n = new LinkedHashMap<>();
        for (String s : new String[]{"listening", "speaking", "writing", "choosing", "matching"}) n.put(s, 0);
        for (JsonElement e : exercises) {
            switch (str(e.getAsJsonObject(), "exercise_type")) {
                case "listen_and_repeat", "speak" -> { n.merge("listening", 1, Integer::sum); n.merge("speaking", 1, Integer::sum); }
                case "fill_blanks", "complete_inflection", "formulate_sentence" -> n.merge("writing", 1, Integer::sum);
                case "connect_items", "match_terms_with_definitions" -> n.merge("matching", 1, Integer::sum);
                default -> n.merge("choosing", 1, Integer::sum);
            }
        }
        JsonObject p = new JsonObject();
        n.forEach((k, v) -> p.addProperty(k, Math.round(100f * v / Math.max(1, exercises.size())) / 100f));
        return p;
    }

    private static void readingContent(JsonObject rc, String itemKey) {
        if (rc.has("description") && rc.get("description").isJsonObject()) {
            defs(rc.getAsJsonObject("description"), "id", uuid("reading-description", itemKey),
                    "reading_content_id", uuid("reading-content", itemKey), "items", new JsonArray());
        }
        defs(rc, "audio_uri", null, "examples", new JsonArray());
        int i = 0;
        for (JsonElement e : rc.getAsJsonArray("examples")) {
            JsonObject x = e.getAsJsonObject();
            defs(x, "order", i++, "ref", null, "audible_text", str(x, "in_lang_text"), "comments", new JsonArray());
        }
    }

    /** Builds a Flashcard of the deck from src, a Flashcard or FlashcardRequest body; its items get ids and links. */
    JsonObject card(JsonObject src, JsonObject deck, String cardId, String ownerId, boolean global, String now) {
        JsonObject c = obj("id", cardId, "flashcard_deck_id", str(deck, "id"), "flashcard_id", src.get("flashcard_id"));
        for (String f : LANG_FIELDS) put(c, f, present(src, f) ? src.get(f) : deck.get(f));
        put(c, "created_at", present(src, "created_at") ? src.get("created_at") : now);
        defs(c, "updated_at", now, "owner_id", ownerId, "is_global", global, "level", src.get("level"));
        JsonArray items = new JsonArray();
        int i = 0;
        if (src.has("items") && src.get("items").isJsonArray()) {
            for (JsonElement e : src.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject().deepCopy();
                def(it, "id", uuid("flashcard-item", cardId + "/" + i++));
                for (String f : new String[]{"id", "flashcard_deck_id", "updated_at", "owner_id"}) put(it, f.equals("id") ? "flashcard_id" : f, c.get(f));
                def(it, "created_at", c.get("created_at"));
                for (String f : LANG_FIELDS) def(it, f, c.get(f));
                defs(it, "image_name", null, "image_uri", null, "emoji_codes", new JsonArray());
                items.add(it);
            }
        }
        c.add("items", items);
        return c;
    }

    // ---------------------------------------------------------------- small helpers

    /** A JSON object from name/value pairs: obj("a", 1, "b", "x"). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String field, Object value) {
        o.add(field, value == null ? JsonNull.INSTANCE : value instanceof JsonElement j ? j : GSON.toJsonTree(value));
    }

    /** Sets field to value unless the object already has it (an explicit null counts as set). */
    static void def(JsonObject o, String field, Object value) {
        if (!o.has(field)) put(o, field, value);
    }

    static void defs(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) def(o, (String) kv[i], kv[i + 1]);
    }

    static String uuid(String kind, String key) {
        return UUID.nameUUIDFromBytes((kind + ":" + key).getBytes(StandardCharsets.UTF_8)).toString();
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean present(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull();
    }

    static String now() {
        return format(new Date());
    }

    /** The app's Gson date format, "yyyy-MM-dd'T'HH:mm:ssZ", in UTC. */
    static String format(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    static Date parse(String s) {
        try {
            return s == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    static String sha256(byte[] b) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(b));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
