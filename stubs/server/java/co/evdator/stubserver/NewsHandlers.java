/*
 * Backend stand-in (not the product's server): health tips, medical news / Back to College (BTC),
 * the daily summary, the Wikipedia lookup and the aggregator's article, book, news, video and
 * health-and-wellness search sections. Admin content comes from the example data (top-level key
 * "news"); views, likes and read-later marks are kept in memory per user and per post, so a screen
 * asking again sees what a user did. Locked articles stay locked: no path here unlocks anything.
 *
 * Registered in StubServer; SearchScreen and AggregatorHomeScreen are shared paths, bound here
 * only for this part's "action" values.
 */
package co.evdator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class NewsHandlers implements StubServer.Handlers {

    private static final int PAGE = 20;
    private static final String SEPTR = "#@#";

    private static final String[] PATHS = {
        "healthtips/healthtips.php", "medicalnews/back_to_college.php", "BackToCollege/btc/get_btc",
        "healthtips/get_videos_images_post.php", "medicalnews/get_videos_images_post.php",
        "healthtip_likes/likes.php", "medicalnews_likes/likes.php", "healthtip_views/views.php",
        "medicalnews_views/views.php", "BackToCollege/back_to_college/views",
        "BackToCollegeVideo/BackToCollegeView", "healthtips/readlater.php", "medicalnews/readlater.php",
        "healthtips/update_view_like_count.php", "medicalnews/update_view_like_count.php",
        "BackToCollegeVideo/BackToCollegeArticles", "BackToCollegeVideo/BackToCollegeSearch",
        "SocialJavaApi/social/addVideoAnalytics", "api.php", "w/api.php"};
    private static final String[] SEARCH_ACTIONS = {
        "fetchArticles", "fetchArticlesAndroid", "fetchBooks", "fetchNews", "fetchVideos", "fetchHealthTipsAndroid"};

    private JsonObject root = new JsonObject();
    private JsonObject data = new JsonObject();
    /** Health tips ("h") and BTC / medical news ("m") items, keyed kind + ":" + id. */
    private final Map<String, JsonObject> items = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Integer> views = new HashMap<>();
    private final Map<String, Set<String>> readLater = new HashMap<>();
    private final Map<String, Integer> videoSeconds = new HashMap<>();

    @Override
    public void register(StubServer server) {
        load(server.data);
        for (String path : PATHS) {
            server.on(path, r -> handle(path, r.fields));
        }
        server.on("AggregatorHomeScreen/AggregatorHomeScreen", "getSummary",
                r -> handle("AggregatorHomeScreen/AggregatorHomeScreen", r.fields));
        for (String action : SEARCH_ACTIONS) {
            server.on("SearchScreen/SearchScreen", action, r -> handle("SearchScreen/SearchScreen", r.fields));
        }
    }

    /** @param root the whole example data (the daily summary counts other parts' content too) */
    synchronized void load(JsonObject root) {
        this.root = root == null ? new JsonObject() : root;
        this.data = this.root.has("news") ? this.root.getAsJsonObject("news") : new JsonObject();
        for (JsonElement e : array(data, "healthTips")) {
            items.put("h:" + str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : array(data, "btc")) {
            items.put("m:" + str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
    }

    public synchronized String handle(String path, Map<String, String> f) {
        String action = f.getOrDefault("action", "");
        switch (path) {
            case "healthtips/healthtips.php":
                return articles("h", "article", null, f.get("userid"), f.get("lastcount"));
            case "medicalnews/back_to_college.php":
                return articles("m", "image", null, f.get("userid"), f.get("lastcount"));
            case "BackToCollege/btc/get_btc":
                return searchMedicalNews(f.get("user_id"), f.get("search_keyword"), f.get("last_count"));
            case "healthtips/get_videos_images_post.php":
                return media("h", f.get("post_type"), f.get("user_id"), f.get("lastcount"));
            case "medicalnews/get_videos_images_post.php":
                return media("m", f.get("post_type"), f.get("user_id"), f.get("lastcount"));
            case "healthtip_likes/likes.php":
                return like("h", f.get("healthtipid"), f.get("userid"), f.get("flag"));
            case "medicalnews_likes/likes.php":
                return like("m", f.get("medicalnewsid"), f.get("userid"), f.get("flag"));
            case "healthtip_views/views.php":
                return view("h", f.get("healthtipid"), "total_views");
            case "medicalnews_views/views.php":
                return view("m", f.get("medicalnewsid"), "total_views");
            case "BackToCollege/back_to_college/views":
                return view("m", f.get("medicalnews_id"), "total_views");
            case "BackToCollegeVideo/BackToCollegeView":
                return view("m", f.get("postId"), "totalViews");
            case "healthtips/readlater.php":
                return readLater("h", f.get("healthtipid"), f.get("userid"), f.get("status"));
            case "medicalnews/readlater.php":
                // the readers send health tips here too, told apart by post_type "H"/"HI"/"HV"
                String kind = f.getOrDefault("post_type", "M").startsWith("H") ? "h" : "m";
                return readLater(kind, f.get("medicalnewsid"), f.get("userid"), f.get("status"));
            case "healthtips/update_view_like_count.php":
                return counts("h");
            case "medicalnews/update_view_like_count.php":
                return counts("m");
            case "BackToCollegeVideo/BackToCollegeArticles":
                return btc(f.get("userId"), null, f.get("lastCount"));
            case "BackToCollegeVideo/BackToCollegeSearch":
                return btc(f.get("userId"), f.get("searchKey"), f.get("lastCount"));
            case "SocialJavaApi/social/addVideoAnalytics":
                return videoAnalytics(f.get("postId"), f.get("durationInSec"));
            case "AggregatorHomeScreen/AggregatorHomeScreen":
                return "getSummary".equals(action) ? dailySummary() : null;
            case "api.php":
            case "w/api.php":
                return wiki(f.get("titles"));
            case "SearchScreen/SearchScreen":
                return search(action, f.get("searchKey"));
            default:
                return null;
        }
    }

    // ---- health tips and medical news --------------------------------------------------------

    private List<JsonObject> list(String kind, String postType, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : items.entrySet()) {
            JsonObject o = e.getValue();
            if (!e.getKey().startsWith(kind + ":")) continue;
            if (postType != null && !postType.equalsIgnoreCase(str(o, "postType"))) continue;
            if (key != null && !matches(o, key)) continue;
            out.add(o);
        }
        // newest first, by date then id
        out.sort((a, b) -> {
            int c = str(b, "date").compareTo(str(a, "date"));
            return c != 0 ? c : str(b, "id").compareTo(str(a, "id"));
        });
        return out;
    }

    private JsonObject row(String kind, JsonObject o, String userId) {
        String id = str(o, "id");
        String k = kind + ":" + id;
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("title", str(o, "title"));
        r.addProperty("summary", str(o, "summary"));
        r.addProperty("description", str(o, "description"));
        r.addProperty("image", str(o, "image"));
        r.addProperty("date", str(o, "date"));
        r.addProperty("createdAt", str(o, "date"));
        r.addProperty("pagelink", str(o, "pagelink"));
        r.addProperty("pageLink", str(o, "pagelink"));
        r.addProperty("type", kind);
        r.addProperty("postType", str(o, "postType"));
        boolean liked = likes.getOrDefault(k, new HashSet<>()).contains(userId);
        String likeCount = String.valueOf(likes.getOrDefault(k, new HashSet<>()).size());
        String viewCount = String.valueOf(views.getOrDefault(k, 0));
        r.addProperty("likeStatus", liked ? ("h".equals(kind) ? "1" : "2") : "0");
        r.addProperty("total_likes", likeCount);
        r.addProperty("totalLikes", likeCount);
        r.addProperty("total_views", viewCount);
        r.addProperty("totalViews", viewCount);
        r.addProperty("status", readLater.getOrDefault(k, new HashSet<>()).contains(userId) ? 1 : 0);
        String lock = str(o, "isLock").equals("1") ? "1" : "0";
        r.addProperty("is_lock", Integer.parseInt(lock));
        r.addProperty("isLock", lock);
        return r;
    }

    private String articles(String kind, String postType, String key, String userId, String lastCount) {
        JsonArray out = new JsonArray();
        for (JsonObject o : page(list(kind, postType, key), lastCount)) {
            out.add(row(kind, o, userId));
        }
        return ok("resultarray", out);
    }

    private String searchMedicalNews(String userId, String key, String lastCount) {
        return articles("m", null, key == null ? "" : key, userId, lastCount);
    }

    /** Images ("HI"/"MI") and videos ("HV"/"MV"); a video's dataPath is video + SEPTR + thumbnail. */
    private String media(String kind, String postType, String userId, String lastCount) {
        boolean video = postType != null && postType.toUpperCase(Locale.ROOT).endsWith("V");
        JsonArray out = new JsonArray();
        for (JsonObject o : page(list(kind, video ? "video" : "image", null), lastCount)) {
            JsonObject r = row(kind, o, userId);
            r.addProperty("postType", postType);
            r.addProperty("likestatus", r.get("likeStatus").getAsString());
            r.addProperty("dataPath", video ? str(o, "video") + SEPTR + str(o, "image") : str(o, "image"));
            out.add(r);
        }
        return ok("posts", out);
    }

    /** The BTC / medical news articles a user liked or saved to read later, for the app-activation flags. */
    public synchronized int articlesMarkedBy(String userId) {
        Set<String> marked = new HashSet<>();
        for (Map<String, Set<String>> m : List.of(likes, readLater)) {
            m.forEach((k, users) -> { if (k.startsWith("m:") && users.contains(userId)) marked.add(k); });
        }
        return marked.size();
    }

    private String like(String kind, String id, String userId, String flag) {
        String k = kind + ":" + id;
        if (!items.containsKey(k)) return fail("No such post");
        Set<String> s = likes.computeIfAbsent(k, x -> new HashSet<>());
        if ("1".equals(flag) || "2".equals(flag)) s.add(userId); else s.remove(userId);
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        out.addProperty("total_likes", String.valueOf(s.size()));
        return out.toString();
    }

    private String view(String kind, String id, String field) {
        String k = kind + ":" + id;
        if (!items.containsKey(k)) return fail("No such post");
        int n = views.getOrDefault(k, 0) + 1;
        views.put(k, n);
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        out.addProperty(field, String.valueOf(n));
        return out.toString();
    }

    private String readLater(String kind, String id, String userId, String status) {
        String k = kind + ":" + id;
        if (!items.containsKey(k)) return fail("No such post");
        Set<String> s = readLater.computeIfAbsent(k, x -> new HashSet<>());
        if ("1".equals(status)) s.add(userId); else s.remove(userId);
        return ok("resultarray", new JsonArray());
    }

    private String counts(String kind) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list(kind, null, null)) {
            String k = kind + ":" + str(o, "id");
            JsonObject r = new JsonObject();
            r.addProperty("id", str(o, "id"));
            r.addProperty("totalViews", String.valueOf(views.getOrDefault(k, 0)));
            r.addProperty("totalLikes", String.valueOf(likes.getOrDefault(k, new HashSet<>()).size()));
            out.add(r);
        }
        return ok("resultarray", out);
    }

    // ---- Back to College feed -----------------------------------------------------------------

    private JsonObject btcRow(JsonObject o, String userId) {
        JsonObject r = row("m", o, userId);
        String type = str(o, "postType");
        r.addProperty("postType", type);
        r.addProperty("media", "video".equals(type) ? str(o, "video") : str(o, "image"));
        r.addProperty("categoryId", str(o, "category"));
        return r;
    }

    /**
     * The first page starts with the trending row and the recommended row (the feed drops those
     * two before it opens an article), then the articles and videos, newest first.
     */
    private String btc(String userId, String key, String lastCount) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = list("m", null, key);
        if (key == null && intOf(lastCount) == 0) {
            JsonArray trending = new JsonArray();
            JsonArray recommended = new JsonArray();
            List<JsonObject> byViews = new ArrayList<>(all);
            byViews.sort((a, b) -> views.getOrDefault("m:" + str(b, "id"), 0) - views.getOrDefault("m:" + str(a, "id"), 0));
            for (JsonObject o : byViews.subList(0, Math.min(5, byViews.size()))) trending.add(trendingRow(o, userId));
            for (JsonObject o : all) {
                if (o.has("recommended") && o.get("recommended").getAsBoolean()) recommended.add(trendingRow(o, userId));
            }
            JsonObject t = new JsonObject();
            t.addProperty("postType", "trending");
            t.add("trendingArticleList", trending);
            out.add(t);
            JsonObject rc = new JsonObject();
            rc.addProperty("postType", "recommended");
            rc.add("recommendedArticleList", recommended);
            out.add(rc);
        }
        for (JsonObject o : page(all, lastCount)) out.add(btcRow(o, userId));
        return ok("articleData", out);
    }

    private JsonObject trendingRow(JsonObject o, String userId) {
        JsonObject r = btcRow(o, userId);
        r.addProperty("desc", str(o, "summary"));
        return r;
    }

    private String videoAnalytics(String postId, String seconds) {
        videoSeconds.merge(postId == null ? "" : postId, intOf(seconds), Integer::sum);
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        out.addProperty("totalSeconds", videoSeconds.get(postId == null ? "" : postId));
        return out.toString();
    }

    // ---- daily summary ------------------------------------------------------------------------

    /** One row per configured section; its total is the number of items under its data path. */
    private String dailySummary() {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(data, "dailySummary")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("image", str(s, "image"));
            r.addProperty("title", str(s, "title"));
            int total = count(str(s, "countOf"));
            r.addProperty("sub_title", total + " " + str(s, "subTitle"));
            r.addProperty("desc", str(s, "desc"));
            r.addProperty("total", total);
            out.add(r);
        }
        return ok("data", out);
    }

    private int count(String dataPath) {
        JsonElement cur = root;
        for (String part : dataPath.split("\\.")) {
            if (cur == null || !cur.isJsonObject() || !cur.getAsJsonObject().has(part)) return 0;
            cur = cur.getAsJsonObject().get(part);
        }
        return cur != null && cur.isJsonArray() ? cur.getAsJsonArray().size() : 0;
    }

    // ---- Wikipedia lookup ---------------------------------------------------------------------

    /** MediaWiki "query/extracts" shape: one page keyed by its page id, or "-1" when missing. */
    private String wiki(String titles) {
        // Unlike the MediaWiki API, which accepts several titles joined by "|", matches each title
        // case-sensitively except for its first letter, and answers with the article's real page
        // id and text, this stub works differently. It treats the whole titles value as one title
        // and compares it case-insensitively with the example data's "wiki" entries only. It gives
        // a made-up page id of 1000 plus the entry's one-based position, so the second entry gets
        // 1002. It reads no other query field.
        String want = titles == null ? "" : titles.trim().toLowerCase(Locale.ROOT);
        JsonObject pages = new JsonObject();
        int pageId = 1000;
        for (JsonElement e : array(data, "wiki")) {
            JsonObject o = e.getAsJsonObject();
            pageId++;
            if (!want.isEmpty() && str(o, "title").toLowerCase(Locale.ROOT).equals(want)) {
                JsonObject p = new JsonObject();
                p.addProperty("pageid", pageId);
                p.addProperty("title", str(o, "title"));
                p.addProperty("extract", str(o, "extract"));
                pages.add(String.valueOf(pageId), p);
                break;
            }
        }
        if (pages.size() == 0) {
            // The MediaWiki API's entry for a missing title also carries an "ns" namespace field,
            // which this stub leaves out.
            JsonObject p = new JsonObject();
            p.addProperty("title", titles == null ? "" : titles);
            p.addProperty("missing", "");
            pages.add("-1", p);
        }
        JsonObject query = new JsonObject();
        query.add("pages", pages);
        JsonObject out = new JsonObject();
        out.addProperty("batchcomplete", "");
        out.add("query", query);
        return out.toString();
    }

    // ---- aggregator search sections -----------------------------------------------------------

    private String search(String action, String key) {
        JsonObject search = data.has("search") ? data.getAsJsonObject("search") : new JsonObject();
        switch (action) {
            case "fetchArticles":
                // the list shows article rows (postType "1") under a picture row it adds itself
                JsonArray articles = matching(array(search, "articles"), key);
                for (JsonElement e : articles) e.getAsJsonObject().addProperty("postType", "1");
                return found("articles", articles);
            case "fetchArticlesAndroid":
                return grouped(matching(array(search, "articles"), key), "from");
            case "fetchBooks":
                return found("books", matching(array(search, "books"), key));
            case "fetchNews":
                return found("news", matching(array(search, "news"), key));
            case "fetchVideos":
                return found("videos", matching(array(search, "videos"), key));
            case "fetchHealthTipsAndroid":
                return grouped(matching(array(search, "healthWellness"), key), "category");
            default:
                return null;
        }
    }

    private static JsonArray matching(JsonArray all, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (matches(e.getAsJsonObject(), key == null ? "" : key)) out.add(e.deepCopy());
        }
        return out;
    }

    private static String found(String key, JsonArray list) {
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        out.add(key, list);
        return out.toString();
    }

    /** {data:[{category, data:[...]}]}, one group per value of the item's group field. */
    private static String grouped(JsonArray list, String groupField) {
        Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
        for (JsonElement e : list) {
            groups.computeIfAbsent(str(e.getAsJsonObject(), groupField), g -> new JsonArray()).add(e);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("category", g.getKey());
            o.add("data", g.getValue());
            out.add(o);
        }
        return ok("data", out);
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Every word of the key appears in the title, summary or keywords (case-insensitive). */
    private static boolean matches(JsonObject o, String key) {
        String hay = (str(o, "title") + " " + str(o, "summary") + " " + str(o, "keywords") + " "
                + str(o, "category")).toLowerCase(Locale.ROOT);
        for (String w : key.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!w.isEmpty() && !hay.contains(w)) return false;
        }
        return true;
    }

    private static List<JsonObject> page(List<JsonObject> list, String lastCount) {
        int from = Math.min(intOf(lastCount), list.size());
        return list.subList(from, Math.min(from + PAGE, list.size()));
    }

    private static String ok(String key, JsonElement value) {
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        out.add(key, value);
        return out.toString();
    }

    private static String fail(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("success", 0);
        out.add("message", new JsonPrimitive(message));
        return out.toString();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s == null ? "0" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
