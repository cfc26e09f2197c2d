/*
 * Backend stand-in (not the product's server): the past-case, learning-series and Q&A endpoints.
 * Past cases and LS categories and hashtags come from the example data (top-level key "cases");
 * comments, likes, views and questions with their answers are kept in memory, so what a user adds
 * is listed when a screen asks again. Locked cases stay locked: nothing here unlocks a subscription.
 *
 * register binds each path (and, where paths are shared, each "action") to handle(path, form).
 * addPastCase takes in a live case that ends (LiveHandlers' past-case sink).
 */
package co.evdator.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class CasesHandlers implements StubServer.Handlers {

    private static final int PAGE = 20;

    private final Gson gson = new Gson();
    private final List<JsonObject> cases = new ArrayList<>();
    private JsonArray categories = new JsonArray();
    private JsonArray tags = new JsonArray();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> viewers = new HashMap<>();
    private final Map<String, List<JsonObject>> questions = new HashMap<>();
    private Function<String, String[]> userNames;
    private BiFunction<String, Map<String, String>, String> live;
    private int nextQuestionId = 1;

    @Override
    public void register(StubServer server) {
        load(server.dataObject("pastCases"), id -> {
            JsonObject u = id == null ? null : server.users.get(id);
            return u == null ? null : new String[]{str(u, "firstname"), str(u, "lastname"), str(u, "profileimage")};
        });
        StubServer.Route route = r -> {
            String answer = handle(r.path, r.fields);
            return answer != null ? answer : StubServer.failure("unknown action " + r.get("action"));
        };
        for (String p : new String[]{"PastCases/PastCases/get_cp_past_cases", "PastCases/PastCases/get_all_past_cases",
                "PastCases/PastCases/get_past_cases_by_category", "past_cases/get_all_past_cases_with_pagination.php",
                "past_cases/get_single_past_cases.php", "PastCases/PastCases/get_categories",
                "PastCases/PastCases/pastcases_views", "vc/updateViews", "pastcases_likes/likes.php",
                "PastCases/cases/getPastCaseComments", "PastCases/cases/addCommentToPastCase", "TrendingPastCases/PastCases",
                "LearningSeriesQnA/QuestionAndAnswer", "LearningSeriesQnA/AddQuestion", "LearningSeriesQnA/SubmitAnswer"}) {
            server.on(p, route);
        }
        server.on("live_cases/index.php", "getCaseComments", route);
        server.on("SearchScreen/SearchScreen", "fetchLearningSeries", route);
    }

    /**
     * @param data the example data's "pastCases" object: {pastCases:[...], categories:[...], tags:[...]}
     * @param userNames user id to {first name, last name, picture url}, or null when unknown
     */
    synchronized void load(JsonObject data, Function<String, String[]> userNames) {
        this.userNames = userNames;
        JsonObject d = data == null ? new JsonObject() : data;
        for (JsonElement e : array(d, "pastCases")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            String id = str(c, "group_id");
            viewers.put(id, new HashSet<>());
            likes.put(id, new HashSet<>());
            comments.put(id, new ArrayList<>());
            cases.add(c);
        }
        categories = array(d, "categories");
        tags = array(d, "tags");
    }

    /**
     * Takes in a live case that its admin ended and saved (LiveHandlers' past-case sink): its
     * "messages" array becomes the "msg" map the past-case screens read, keyed by message id.
     */
    public synchronized void addPastCase(JsonObject past) {
        JsonObject c = past.deepCopy();
        JsonObject msg = new JsonObject();
        JsonArray list = array(c, "messages");
        for (int i = 0; i < list.size(); i++) {
            JsonObject m = list.get(i).getAsJsonObject();
            String key = str(m, "current_message_id");
            msg.add(key.isEmpty() ? String.valueOf(i) : key, m);
        }
        c.remove("messages");
        c.add("msg", msg);
        if (!c.has("deleted_at")) {
            c.addProperty("deleted_at", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ROOT).format(new Date()));
        }
        String id = str(c, "group_id");
        cases.removeIf(o -> str(o, "group_id").equals(id));
        viewers.put(id, new HashSet<>());
        likes.put(id, new HashSet<>());
        comments.put(id, new ArrayList<>());
        cases.add(0, c);
    }

    /** Where the live cases are kept (LiveHandlers.handle): the search lists live learning series. */
    public void setLiveCases(BiFunction<String, Map<String, String>, String> live) {
        this.live = live;
    }

    public synchronized String handle(String path, Map<String, String> f) {
        String action = f.getOrDefault("action", "");
        switch (path) {
            case "PastCases/PastCases/get_cp_past_cases":
                return pastCases(page(filter("cp", f.get("searchkeyword"), null), f.get("lastcount")), f.get("user_id"));
            case "PastCases/PastCases/get_all_past_cases":
                return pastCases(page(filter(null, f.get("searchkeyword"), null), f.get("lastcount")), f.get("user_id"));
            case "PastCases/PastCases/get_past_cases_by_category":
                return pastCases(page(filter("ls", null, f.get("category_id")), f.get("lastcount")), f.get("user_id"));
            case "past_cases/get_all_past_cases_with_pagination.php":
                return pastCases(page(filter(null, null, null), f.get("lastcount")), f.get("user_id"));
            case "past_cases/get_single_past_cases.php":
                return pastCases(filterId(f.get("group_id")), f.get("userid"));
            case "PastCases/PastCases/get_categories":
                return ok("data", categories);
            case "PastCases/PastCases/pastcases_views":
            case "vc/updateViews":
                return view(f.get("group_id"), f.get("user_id"));
            case "pastcases_likes/likes.php":
                return like(f.get("groupid"), f.get("userid"), f.get("flag"));
            case "PastCases/cases/getPastCaseComments":
                return comments(f.get("group_id"));
            case "live_cases/index.php":
                return "getCaseComments".equals(action) ? comments(f.get("group_id")) : null;
            case "PastCases/cases/addCommentToPastCase":
                return addComment(f.get("group_id"), f.get("user_id"), f.get("comment_text"));
            case "TrendingPastCases/PastCases":
                return trending(action, f);
            case "SearchScreen/SearchScreen":
                return "fetchLearningSeries".equals(action) ? learningSeries(f.get("searchKey")) : null;
            case "LearningSeriesQnA/QuestionAndAnswer":
                return questionList(f.get("groupId"));
            case "LearningSeriesQnA/AddQuestion":
                return addQuestion(f.get("groupId"), f.get("question"), f.get("doctorName"));
            case "LearningSeriesQnA/SubmitAnswer":
                return answer(f.get("id"), f.get("groupId"), f.get("answer"));
            default:
                return null;
        }
    }

    private String trending(String action, Map<String, String> f) {
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        switch (action) {
            case "getPCHomeData":
                out.addProperty("point_difference", "0");
                out.add("trendingCases", rows(top(filter(null, null, null)), null));
                out.add("recommendedCp", rows(filter("cp", null, null), null));
                out.add("recommendedLs", rows(filter("ls", null, null), null));
                JsonArray best = new JsonArray();
                JsonArray other = new JsonArray();
                for (JsonElement t : tags) {
                    JsonObject o = t.getAsJsonObject();
                    (o.has("best") && o.get("best").getAsBoolean() ? best : other).add(o);
                }
                out.add("bestOfClinics", best);
                out.add("otherTags", other);
                return out.toString();
            case "getTags":
                List<JsonObject> tagged = new ArrayList<>();
                for (JsonObject c : cases) {
                    if (str(c, "hash_id").equals(f.get("tagHashId"))) {
                        tagged.add(c);
                    }
                }
                out.add("data", rows(page(tagged, f.get("lastCount")), null));
                return out.toString();
            case "getTrendingCasesCP":
                out.add("TrendingCasesCP", rows(top(filter("cp", null, null)), null));
                out.add("TotalCasesCP", rows(page(filter("cp", f.get("searchKeyword"), null), f.get("lastCount")), null));
                return out.toString();
            case "getTrendingCasesLS":
                out.add("TrendingCasesLS", rows(top(filter("ls", null, null)), null));
                out.add("categories", categories);
                out.add("CasesLS", rows(page(filter("ls", f.get("searchKeyword"), null), f.get("lastCount")), null));
                return out.toString();
            case "getLiveAndPastByUserId":
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject c : filter(f.get("caseType"), null, null)) {
                    if (str(c, "uid").equals(f.get("userId"))) {
                        mine.add(c);
                    }
                }
                JsonArray past = rows(mine, f.get("userId"));
                for (JsonElement e : past) {
                    e.getAsJsonObject().addProperty("from", "past");
                }
                JsonArray hosting = new JsonArray();
                Map<String, String> ask = new HashMap<>();
                ask.put("caseType", f.get("caseType"));
                JsonObject liveCases = live == null ? new JsonObject() : gson.fromJson(live.apply("vc/getList", ask), JsonObject.class);
                for (JsonElement e : array(liveCases, "data")) {
                    if (str(e.getAsJsonObject(), "Uid").equals(f.get("userId"))) {
                        e.getAsJsonObject().addProperty("from", "live");
                        hosting.add(e);
                    }
                }
                out.add("liveCases", hosting);
                out.add("pastCases", past);
                return out.toString();
            default:
                return null;
        }
    }

    /** Cases of a type ("cp"/"ls", null for all) whose name, title or speciality holds the key. */
    private List<JsonObject> filter(String type, String key, String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        String k = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        for (JsonObject c : cases) {
            if (type != null && !type.equalsIgnoreCase(str(c, "case_type"))) {
                continue;
            }
            if (categoryId != null && !categoryId.equals(str(c, "category_id"))) {
                continue;
            }
            String text = (str(c, "name") + " " + str(c, "groupname") + " " + str(c, "speciality")).toLowerCase(Locale.ROOT);
            if (!k.isEmpty() && !text.contains(k)) {
                continue;
            }
            out.add(c);
        }
        return out;
    }

    private List<JsonObject> filterId(String groupId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cases) {
            if (str(c, "group_id").equals(groupId)) {
                out.add(c);
            }
        }
        return out;
    }

    private List<JsonObject> top(List<JsonObject> list) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingInt((JsonObject c) -> viewers.get(str(c, "group_id")).size()
                + intOf(str(c, "total_views"))).reversed());
        return sorted.subList(0, Math.min(5, sorted.size()));
    }

    private static List<JsonObject> page(List<JsonObject> list, String lastCount) {
        int from = Math.max(0, Math.min(list.size(), intOf(lastCount)));
        return list.subList(from, Math.min(list.size(), from + PAGE));
    }

    /** The cases with their current counts; with userId, also whether that user liked each. */
    private JsonArray rows(List<JsonObject> list, String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            JsonObject r = c.deepCopy();
            String id = str(c, "group_id");
            r.remove("msg");
            r.addProperty("total_views", String.valueOf(intOf(str(c, "total_views")) + viewers.get(id).size()));
            r.addProperty("total_likes", String.valueOf(intOf(str(c, "total_likes")) + likes.get(id).size()));
            r.addProperty("total_comments", String.valueOf(comments.get(id).size()));
            if (userId != null) {
                r.addProperty("likestatus", likes.get(id).contains(userId) ? "1" : "0");
            }
            out.add(r);
        }
        return out;
    }

    private String pastCases(List<JsonObject> list, String userId) {
        JsonArray arr = rows(list, userId);
        for (int i = 0; i < arr.size(); i++) {
            JsonObject src = list.get(i);
            JsonObject r = arr.get(i).getAsJsonObject();
            r.addProperty("like_status", likes.get(str(src, "group_id")).contains(userId) ? "1" : "0");
            if (src.has("msg")) {
                r.add("msg", src.get("msg"));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        out.add("pastCases", arr);
        return out.toString();
    }

    private String view(String groupId, String userId) {
        if (!viewers.containsKey(groupId)) {
            if (groupId == null || groupId.isEmpty()) {
                return fail("No such case");
            }
            viewers.put(groupId, new HashSet<>()); // a live case, opened in its chat
            likes.put(groupId, new HashSet<>());
        }
        viewers.get(groupId).add(userId);
        return counts(groupId);
    }

    private String like(String groupId, String userId, String flag) {
        if (!likes.containsKey(groupId)) {
            return fail("No such case");
        }
        if ("1".equals(flag)) {
            likes.get(groupId).add(userId);
        } else {
            likes.get(groupId).remove(userId);
        }
        return counts(groupId);
    }

    private String counts(String groupId) {
        List<JsonObject> found = filterId(groupId);
        JsonObject c = found.isEmpty() ? new JsonObject() : found.get(0); // a live case starts from no views
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        out.addProperty("total_views", String.valueOf(intOf(str(c, "total_views")) + viewers.get(groupId).size()));
        out.addProperty("total_likes", String.valueOf(intOf(str(c, "total_likes")) + likes.get(groupId).size()));
        return out.toString();
    }

    private String comments(String groupId) {
        List<JsonObject> list = comments.get(groupId);
        if (list == null) {
            return fail("No such case");
        }
        return ok("data", gson.toJsonTree(list));
    }

    private String addComment(String groupId, String userId, String text) {
        List<JsonObject> list = comments.get(groupId);
        if (list == null || text == null || text.trim().isEmpty()) {
            return fail("Comment not added");
        }
        String[] who = userNames == null ? null : userNames.apply(userId);
        JsonObject c = new JsonObject();
        c.addProperty("firstname", who != null ? who[0] : "Dr.");
        c.addProperty("lastname", who != null ? who[1] : userId);
        c.addProperty("profileimage", who != null && who.length > 2 ? who[2] : "");
        c.addProperty("comment_text", text.trim());
        c.addProperty("comment_datetime", now());
        list.add(c);
        return ok("data", c);
    }

    /** The live learning series whose name, details or speciality hold the key. */
    private String learningSeries(String key) {
        String k = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        Map<String, String> ask = new HashMap<>();
        ask.put("caseType", "ls");
        JsonObject list = live == null ? new JsonObject() : gson.fromJson(live.apply("vc/getList", ask), JsonObject.class);
        for (JsonElement e : array(list, "data")) {
            JsonObject c = e.getAsJsonObject();
            String text = (str(c, "Name") + " " + str(c, "Gdetails") + " " + str(c, "Speciality")).toLowerCase(Locale.ROOT);
            if (text.contains(k)) {
                c.addProperty("name", str(c, "Name")); // the search row's own keys
                c.addProperty("admin", str(c, "Admin"));
                c.addProperty("caseDate", str(c, "CreatedAt"));
                found.add(c);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        out.add("learningSeries", found);
        return out.toString();
    }

    private String questionList(String groupId) {
        List<JsonObject> list = new ArrayList<>(questions.getOrDefault(groupId, new ArrayList<>()));
        list.sort(Comparator.comparing((JsonObject q) -> q.get("id").getAsInt()).reversed());
        return ok("data", gson.toJsonTree(list));
    }

    private String addQuestion(String groupId, String question, String doctorName) {
        if (groupId == null || question == null || question.trim().isEmpty()) {
            return fail("Question not submitted");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", nextQuestionId++);
        q.addProperty("question", question.trim());
        q.addProperty("answer", "");
        q.addProperty("doctorName", doctorName == null ? "" : doctorName);
        q.addProperty("group_id", groupId);
        q.addProperty("isAnswered", "0");
        q.addProperty("createdAt", now());
        questions.computeIfAbsent(groupId, g -> new ArrayList<>()).add(q);
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        out.addProperty("message", "Question submitted");
        return out.toString();
    }

    private String answer(String id, String groupId, String answer) {
        for (JsonObject q : questions.getOrDefault(groupId, new ArrayList<>())) {
            if (q.get("id").getAsString().equals(id) && answer != null && !answer.trim().isEmpty()) {
                q.addProperty("answer", answer.trim());
                q.addProperty("isAnswered", "1");
                JsonObject out = new JsonObject();
                out.addProperty("success", 1);
                out.addProperty("message", "Answer submitted");
                return out.toString();
            }
        }
        return fail("Answer not submitted");
    }

    private static String ok(String key, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        out.add(key, data);
        return out.toString();
    }

    private static String fail(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("success", 0);
        out.addProperty("message", message);
        return out.toString();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
