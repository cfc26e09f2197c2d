/*
 * Backend stand-in (not the product's server): the quiz, online CME, conference and webinar
 * endpoints. Quizzes, courses with their topics and questions, conferences and webinars come from
 * the example data (top-level key "cme"). Submitted quiz scores, CME challenge results and
 * conference registrations are kept in memory: the leader board ranks users by the quiz scores they
 * sent, and a passed challenge marks its topic done for that user.
 *
 * handle(path, form) answers the JSON for a path this part serves and null for any other, so the
 * core server can try each part's handlers in turn (some paths are shared and split by "action").
 */
package co.evdator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class CmeHandlers implements StubServer.Handlers {

    private static final int PAGE = 20;

    private JsonArray quizzes;
    private JsonArray quizSpecialities;
    private JsonArray courses;
    private JsonArray conferenceSpecialities;
    private JsonArray conferences;
    private JsonArray webinars;
    private Function<String, String[]> userNames;
    /** user id -> quiz id -> last points sent for that quiz (insertion order kept for ties). */
    private final Map<String, Map<String, Integer>> quizScores = new LinkedHashMap<>();
    /** user id -> ids of the CME topics whose challenge the user passed. */
    private final Map<String, Set<String>> passedTopics = new HashMap<>();
    /** user id -> ids of the conferences the user registered for. */
    private final Map<String, Set<String>> registrations = new HashMap<>();

    /**
     * @param data the example data's "cme" object: {quizzes, quizSpecialities, courses,
     *             conferenceSpecialities, conferences, webinars}
     * @param userNames user id to {first name, last name, picture url}, or null when unknown
     */
    public CmeHandlers(JsonObject data, Function<String, String[]> userNames) {
        load(data, userNames);
    }

    public CmeHandlers() {
    }

    @Override
    public void register(StubServer server) {
        load(server.dataObject("cme"), id -> {
            JsonObject u = id == null ? null : server.users.get(id);
            return u == null ? null : new String[]{str(u, "firstname"), str(u, "lastname"), str(u, "profileimage")};
        });
        StubServer.Route route = r -> {
            String answer = handle(r.path, r.fields);
            return answer != null ? answer : StubServer.failure("unknown action " + r.get("action"));
        };
        for (String p : new String[]{"getLatestQuizSet", "getQuizSetBySpeciality", "getQuizQuestion", "SendQuizScore", "getQuizLeaderBoard"}) {
            server.on("DoctorQuiz/quiz/" + p, route);
        }
        server.on("SearchScreen/SearchScreen", "fetchQuiz", route);
        server.on("SearchScreen/SearchScreen", "fetchConferences", route);
        server.on("ConferenceDetails/Conference", route);
        server.on("cme_api/index.php", route);
        server.on("SearchWeb/SearchWeb", "getWebinarDetails", route);
    }

    private synchronized void load(JsonObject data, Function<String, String[]> userNames) {
        JsonObject d = data == null ? new JsonObject() : data;
        quizzes = array(d, "quizzes");
        quizSpecialities = array(d, "quizSpecialities");
        courses = array(d, "courses");
        conferenceSpecialities = array(d, "conferenceSpecialities");
        conferences = array(d, "conferences");
        webinars = array(d, "webinars");
        this.userNames = userNames;
    }

    public synchronized String handle(String path, Map<String, String> f) {
        String action = f.getOrDefault("action", "");
        switch (path) {
            case "DoctorQuiz/quiz/getLatestQuizSet":
                return latestQuizSet();
            case "DoctorQuiz/quiz/getQuizSetBySpeciality":
                return quizzesOfSpeciality(f.get("speciality_id"));
            case "DoctorQuiz/quiz/getQuizQuestion":
                return quizQuestions(f.get("quiz_id"));
            case "DoctorQuiz/quiz/SendQuizScore":
                return quizScore(f);
            case "DoctorQuiz/quiz/getQuizLeaderBoard":
                return leaderBoard(f.get("user_id"));
            case "SearchScreen/SearchScreen":
                if (action.equals("fetchQuiz")) {
                    return search("quiz", quizzes, f.get("searchKey"), "quiz_title", "speciality");
                }
                if (action.equals("fetchConferences")) {
                    return search("conferences", conferences, f.get("searchKey"), "conference_name", "speciality");
                }
                return null;
            case "ConferenceDetails/Conference":
                return conference(action, f);
            case "cme_api/index.php":
                return cme(action, f);
            case "SearchWeb/SearchWeb":
                return action.equals("getWebinarDetails") ? webinars(f) : null;
            default:
                return null;
        }
    }

    // ---- quiz ----

    private String latestQuizSet() {
        JsonArray active = new JsonArray();
        for (JsonElement e : quizzes) {
            if ("1".equals(str(e.getAsJsonObject(), "quiz_status"))) {
                active.add(withoutQuestions(e.getAsJsonObject()));
            }
        }
        JsonObject o = ok("data", active);
        o.add("specilities", quizSpecialities);
        o.addProperty("dateTime", now());
        o.addProperty("point_difference", "0");
        o.addProperty("point_message", "Play a quiz to earn points");
        return o.toString();
    }

    private String quizzesOfSpeciality(String specialityId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : quizzes) {
            if (str(e.getAsJsonObject(), "speciality_id").equals(specialityId)) {
                list.add(withoutQuestions(e.getAsJsonObject()));
            }
        }
        JsonObject o = ok("data", list);
        o.addProperty("dateTime", now());
        o.addProperty("point_difference", 0);
        o.addProperty("wallet_points", 0);
        o.addProperty("message", list.size() == 0 ? "No quiz for this speciality" : "");
        return o.toString();
    }

    private String quizQuestions(String quizId) {
        JsonObject quiz = byId(quizzes, quizId);
        if (quiz == null) {
            return fail("Quiz not found");
        }
        return ok("data", array(quiz, "questions")).toString();
    }

    /** What a user did here, for the app-activation flags: {quizzes scored, CME challenges passed, conferences registered for}. */
    public synchronized int[] activity(String user) {
        return new int[]{quizScores.getOrDefault(user, Map.of()).size(), passedTopics.getOrDefault(user, Set.of()).size(),
                registrations.getOrDefault(user, Set.of()).size()};
    }

    private String quizScore(Map<String, String> f) {
        String user = f.get("user_id");
        String quizId = f.get("quiz_id");
        if (user == null || user.isEmpty() || byId(quizzes, quizId) == null) {
            return fail("Unknown user or quiz");
        }
        int points = toInt(f.get("quiz_points"));
        quizScores.computeIfAbsent(user, k -> new LinkedHashMap<>()).put(quizId, points);
        return ok("data", new JsonArray()).toString();
    }

    private int total(String user) {
        int sum = 0;
        for (int p : quizScores.getOrDefault(user, new HashMap<>()).values()) {
            sum += p;
        }
        return sum;
    }

    /**
     * Users who sent a score, highest total first; a user who has not played is ranked after them.
     */
    private String leaderBoard(String user) {
        List<String> ranked = new ArrayList<>(quizScores.keySet());
        ranked.sort((a, b) -> Integer.compare(total(b), total(a)));
        JsonArray rankings = new JsonArray();
        for (String id : ranked.subList(0, Math.min(PAGE, ranked.size()))) {
            String[] n = userNames == null ? null : userNames.apply(id);
            JsonObject r = new JsonObject();
            r.addProperty("username", n == null ? "Doctor " + id : (n[0] + " " + n[1]).trim());
            r.addProperty("score", String.valueOf(total(id)));
            r.addProperty("profileimage", n == null ? "" : n[2]);
            rankings.add(r);
        }
        JsonObject mine = new JsonObject();
        int rank = ranked.indexOf(user);
        mine.addProperty("rank", rank < 0 ? ranked.size() + 1 : rank + 1);
        mine.addProperty("score", String.valueOf(total(user)));
        mine.addProperty("played_quiz", String.valueOf(quizScores.getOrDefault(user, new HashMap<>()).size()));
        mine.add("rankings", rankings);
        JsonArray data = new JsonArray();
        data.add(mine);
        return ok("data", data).toString();
    }

    // ---- conferences ----

    private String conference(String action, Map<String, String> f) {
        String user = f.getOrDefault("userId", "");
        switch (action) {
            case "conferenceDetails": {
                JsonObject o = ok("specialities", conferenceSpecialities);
                o.add("upcomingConferences", conferences);
                o.addProperty("point_difference", "0");
                o.addProperty("dateTime", now());
                return o.toString();
            }
            case "specialityConference": {
                JsonArray list = new JsonArray();
                for (JsonElement e : conferences) {
                    if (str(e.getAsJsonObject(), "speciality").equalsIgnoreCase(f.getOrDefault("speciality", ""))) {
                        list.add(e);
                    }
                }
                return ok("conferences", list).toString();
            }
            case "isRegisteredConference":
            case "registerConference": {
                String confId = f.get("confId");
                if (byId(conferences, confId) == null) {
                    return fail("Conference not found");
                }
                Set<String> mine = registrations.computeIfAbsent(user, k -> new HashSet<>());
                if (action.equals("registerConference") && !user.isEmpty()) {
                    mine.add(confId);
                }
                int count = 0;
                for (Set<String> s : registrations.values()) {
                    count += s.contains(confId) ? 1 : 0;
                }
                JsonObject o = new JsonObject();
                o.addProperty("success", mine.contains(confId) ? 1 : 0);
                o.addProperty("totalViews", String.valueOf(count));
                return o.toString();
            }
            default:
                return null;
        }
    }

    // ---- online CME ----

    private String cme(String action, Map<String, String> f) {
        String user = f.getOrDefault("user_id", "");
        switch (action) {
            case "getCmeCourse": {
                JsonArray list = new JsonArray();
                for (JsonElement e : courses) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    JsonArray topics = array(c, "topics");
                    int questions = 0;
                    int passed = 0;
                    for (JsonElement t : topics) {
                        questions += array(t.getAsJsonObject(), "questions").size();
                        passed += passed(user, str(t.getAsJsonObject(), "id")) ? 1 : 0;
                    }
                    c.remove("topics");
                    c.addProperty("total_topic", topics.size());
                    c.addProperty("total_question", questions);
                    c.addProperty("status", passed == 0 ? 0 : passed == topics.size() ? 2 : 1);
                    c.addProperty("cme_cource_status", "1");
                    list.add(c);
                }
                return ok("data", list).toString();
            }
            case "getCmeCourseTopics": {
                JsonObject course = byId(courses, f.get("cme_course_id"));
                if (course == null) {
                    return fail("Course not found");
                }
                JsonArray list = new JsonArray();
                for (JsonElement e : array(course, "topics")) {
                    JsonObject t = withoutQuestions(e.getAsJsonObject());
                    t.addProperty("cme_course_id", str(course, "id"));
                    t.addProperty("status", passed(user, str(t, "id")) ? "2" : "0");
                    list.add(t);
                }
                return ok("data", list).toString();
            }
            case "getCmeTopicQuestions": {
                JsonObject topic = topic(f.get("cme_topic_id"));
                return topic == null ? fail("Topic not found") : ok("data", array(topic, "questions")).toString();
            }
            case "addCmeChallengeScore":
                return challengeScore(user, f);
            default:
                return null;
        }
    }

    private boolean passed(String user, String topicId) {
        return passedTopics.getOrDefault(user, new HashSet<>()).contains(topicId);
    }

    private JsonObject topic(String topicId) {
        for (JsonElement c : courses) {
            JsonObject t = byId(array(c.getAsJsonObject(), "topics"), topicId);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * Half the questions right passes the topic: data "2" passed, "0" to watch and try again.
     */
    private String challengeScore(String user, Map<String, String> f) {
        String topicId = f.get("cme_topic_id");
        if (user.isEmpty() || topic(topicId) == null) {
            return fail("Unknown user or topic");
        }
        int correct = toInt(f.get("correct_ans"));
        int total = correct + toInt(f.get("wrong_ans"));
        int percent = total == 0 ? 0 : correct * 100 / total;
        boolean pass = percent >= 50;
        if (pass) {
            passedTopics.computeIfAbsent(user, k -> new HashSet<>()).add(topicId);
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.addProperty("data", pass ? "2" : "0");
        o.addProperty("grade", percent >= 80 ? "A" : percent >= 65 ? "B" : pass ? "C" : "F");
        o.addProperty("message", pass ? "You passed this topic with " + percent + "%."
                : "You scored " + percent + "%. Watch the video again and retake the challenge.");
        return o.toString();
    }

    // ---- webinars ----

    /**
     * sendUpcoming "1" lists webinars from today on, "0" the past ones (latest first), 20 from lastCount.
     */
    private String webinars(Map<String, String> f) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        boolean upcoming = "1".equals(f.get("sendUpcoming"));
        String key = f.getOrDefault("searchKey", "").toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : webinars) {
            JsonObject w = e.getAsJsonObject();
            boolean isUpcoming = str(w, "date").compareTo(today) >= 0;
            if (isUpcoming == upcoming && str(w, "webinarTopic").toLowerCase(Locale.ROOT).contains(key)) {
                list.add(w);
            }
        }
        list.sort((a, b) -> upcoming ? str(a, "date").compareTo(str(b, "date")) : str(b, "date").compareTo(str(a, "date")));
        int from = Math.min(toInt(f.get("lastCount")), list.size());
        JsonArray page = new JsonArray();
        for (JsonObject w : list.subList(from, Math.min(from + PAGE, list.size()))) {
            page.add(w);
        }
        JsonObject o = ok("data", page);
        o.addProperty("message", page.size() == 0 ? "No webinars found" : "");
        o.addProperty("totalWebinars", list.size());
        return o.toString();
    }

    // ---- helpers ----

    private String search(String key, JsonArray items, String searchKey, String... fields) {
        String k = searchKey == null ? "" : searchKey.toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonElement e : items) {
            for (String field : fields) {
                if (str(e.getAsJsonObject(), field).toLowerCase(Locale.ROOT).contains(k)) {
                    list.add(withoutQuestions(e.getAsJsonObject()));
                    break;
                }
            }
        }
        JsonObject o = ok(key, list);
        o.addProperty("message", list.size() == 0 ? "No data found" : "");
        o.addProperty("dateTime", now());
        return o.toString();
    }

    private static JsonObject withoutQuestions(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove("questions");
        return c;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.add(key, value);
        return o;
    }

    private static String fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 0);
        o.addProperty("message", message);
        return o.toString();
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
