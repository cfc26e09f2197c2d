/*
 * Backend stand-in (not the product's server): the live-case (case discussion) endpoints.
 * Cases, their messages, members who left, follows and agreed terms are kept in memory: a case
 * that is created is listed, a message that is sent is listed when the case is opened again, a
 * deleted message goes, and an ended case leaves the live list and is handed to the past cases
 * (pastCaseSink) when the admin chose to save it. Example cases come from the example data's
 * top-level key "live" ({cases:[...], doctors:[...]}). Nothing here unlocks a subscription.
 *
 * handle(path, form) answers the JSON for a path this part serves and null for any other. Uploaded
 * files are stored by the server and their address put into the form under their part name
 * ("media", "thumb").
 */
package co.evdator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

public final class LiveHandlers implements StubServer.Handlers {

    /** Form field of createGroup to the key GroupDetails reads. */
    private static final String[][] CASE_KEYS = {
            {"GDetails", "Gdetails"}, {"GName", "Name"}, {"GImage", "Image"}, {"Admin", "Admin"}, {"City", "City"},
            {"AdminUid", "Uid"}, {"CreatedAt", "CreatedAt"}, {"LiveAt", "LiveAt"}, {"LiveAtDate", "LiveAtDate"},
            {"LiveAtTime", "LiveAtTime"}, {"IsActive", "IsActive"}, {"Speciality", "Speciality"},
            {"DoctorSpeciality", "DoctorSpeciality"}, {"LastMsg", "LastMsg"}, {"UidGroup", "UidGroup"}};

    private final Map<String, JsonObject> cases = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private final Map<String, Set<String>> exited = new HashMap<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final Map<String, String> termsAgreed = new HashMap<>();
    private final Map<String, JsonObject> doctors = new LinkedHashMap<>();
    private Function<String, String[]> userNames;
    private Consumer<JsonObject> pastCaseSink;
    private int nextMessageId = 1;

    public LiveHandlers() {
        this(null, null);
    }

    @Override
    public void register(StubServer server) {
        load(server.dataObject("live"));
        userNames = id -> {
            JsonObject u = id == null ? null : server.users.get(id);
            return u == null ? null : new String[]{str(u, "firstname"), str(u, "lastname"), str(u, "profileimage")};
        };
        StubServer.Route route = r -> {
            Map<String, String> form = new HashMap<>(r.fields);
            for (Map.Entry<String, StubServer.Upload> file : r.files.entrySet()) {
                form.put(file.getKey(), server.saveMedia(file.getValue()));
            }
            String answer = handle(r.path, form);
            return answer != null ? answer : StubServer.failure("unknown action " + r.get("action"));
        };
        for (String p : new String[]{"vc/getList", "liveCasesOperation/createGroup", "live_cases/index-new.php",
                "VirtualClinics/SendMessageNewR", "VirtualClinics/SendMessage", "VirtualClinics/deleteMessage",
                "liveCasesOperation/endCase", "PastCases/cases/exit_groupdetails", "userinfo/userinfo.php",
                "DoctorProfile/doctor/user_term_agreed", "VirtualClinics/followCpCases"}) {
            server.on(p, route);
        }
        server.on("live_cases/index.php", "getChatMessages", route);
        server.on("HomeScreenServlet/homeScreen", "getTaggableDoctors", route);
    }

    /**
     * @param data the example data's "live" object, or null
     * @param userNames user id to {first name, last name, picture url}, or null when unknown
     */
    public LiveHandlers(JsonObject data, Function<String, String[]> userNames) {
        this.userNames = userNames;
        load(data);
    }

    private synchronized void load(JsonObject data) {
        JsonObject d = data == null ? new JsonObject() : data;
        for (JsonElement e : array(d, "doctors")) {
            JsonObject doc = e.getAsJsonObject();
            doctors.put(str(doc, "id"), doc.deepCopy());
        }
        for (JsonElement e : array(d, "cases")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            cases.put(str(c, "UidGroup"), c);
            messages.put(str(c, "UidGroup"), new ArrayList<>());
        }
    }

    /** The chat messages a user sent in the live cases, for the point box and the app-activation flags. */
    public synchronized int messagesBy(String userId) {
        int n = 0;
        for (List<JsonObject> list : messages.values()) for (JsonObject m : list) if (str(m, "uid").equals(userId)) n++;
        return n;
    }

    /** Where an ended case that the admin saves goes (the past cases' store). */
    public void setPastCaseSink(Consumer<JsonObject> sink) {
        this.pastCaseSink = sink;
    }

    public synchronized String handle(String path, Map<String, String> f) {
        String action = f.getOrDefault("action", "");
        switch (path) {
            case "vc/getList":
                return liveCases(f.get("user_id"), f.get("caseType"), f.get("lastcount"), f.get("limit"));
            case "liveCasesOperation/createGroup":
                return createCase(f);
            case "live_cases/index-new.php":
                return chat(f.get("group_id"));
            case "live_cases/index.php":
                return "getChatMessages".equals(action) ? chat(f.get("group_id")) : null;
            case "VirtualClinics/SendMessageNewR":
            case "VirtualClinics/SendMessage":
                return send(f);
            case "VirtualClinics/deleteMessage":
                return deleteMessage(f.get("messageId"), f.get("userId"));
            case "liveCasesOperation/endCase":
                return endCase(f);
            case "PastCases/cases/exit_groupdetails":
                return exit(f.get("group_id"), f.get("user_id"));
            case "userinfo/userinfo.php":
                return members(f.get("groupid"));
            case "HomeScreenServlet/homeScreen":
                return "getTaggableDoctors".equals(action) ? taggable(f.get("searchKeyword")) : null;
            case "DoctorProfile/doctor/user_term_agreed":
                termsAgreed.put(f.get("user_id"), f.get("terms_agreed_time"));
                return ok().toString();
            case "VirtualClinics/followCpCases":
                return follow(f.get("groupId"), f.get("userId"), f.get("isFollow"));
            default:
                return null;
        }
    }

    private String liveCases(String userId, String caseType, String lastCount, String limit) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : cases.values()) {
            if (caseType != null && !caseType.isEmpty() && !caseType.equalsIgnoreCase(str(c, "case_type"))) {
                continue;
            }
            if (exited.getOrDefault(str(c, "UidGroup"), new HashSet<>()).contains(userId)) {
                continue;
            }
            JsonObject r = c.deepCopy();
            r.addProperty("is_lock", intOf(str(c, "is_lock"))); // premium cases stay locked to the unsubscribed
            r.addProperty("is_followed", follows.getOrDefault(str(c, "UidGroup"), new HashSet<>()).contains(userId) ? "1" : "0");
            rows.add(r);
        }
        int from = Math.min(rows.size(), Math.max(0, intOf(lastCount)));
        int to = Math.min(rows.size(), from + (intOf(limit) > 0 ? intOf(limit) : rows.size()));
        JsonObject out = ok();
        out.addProperty("country_name", "");
        out.addProperty("advisoryBoard", "0");
        out.add("data", toArray(rows.subList(from, to)));
        return out.toString();
    }

    private String createCase(Map<String, String> f) {
        String id = f.get("UidGroup");
        if (id == null || id.isEmpty() || cases.containsKey(id)) {
            return fail("A case needs a new group id").toString();
        }
        JsonObject c = new JsonObject();
        for (String[] k : CASE_KEYS) {
            c.addProperty(k[1], f.getOrDefault(k[0], ""));
        }
        c.addProperty("case_type", f.getOrDefault("CaseType", "cp"));
        cases.put(id, c);
        messages.put(id, new ArrayList<>());
        remember(f.get("AdminUid"), f.get("Admin"), f.get("Speciality"));
        return ok().toString();
    }

    private String chat(String groupId) {
        JsonObject out = ok();
        out.add("data", toArray(messages.getOrDefault(groupId, new ArrayList<>())));
        return out.toString();
    }

    private String send(Map<String, String> f) {
        String groupId = f.get("groupId");
        if (!cases.containsKey(groupId)) {
            return fail("This case has ended").toString();
        }
        String id = String.valueOf(nextMessageId++);
        String isImg = f.getOrDefault("isImage", "0");
        JsonObject m = new JsonObject();
        m.addProperty("current_message_id", id);
        m.addProperty("msg_key", id);
        m.addProperty("speciality", f.getOrDefault("speciality", ""));
        m.addProperty("group_id", groupId);
        m.addProperty("name", f.getOrDefault("userName", ""));
        m.addProperty("uid", f.getOrDefault("userId", ""));
        m.addProperty("sender_id", f.getOrDefault("userId", ""));
        m.addProperty("isImg", isImg);
        m.addProperty("msg", "0".equals(isImg) ? f.getOrDefault("message", "") : f.getOrDefault("media", f.getOrDefault("message", "")));
        m.addProperty("time", f.getOrDefault("msgTime", ""));
        m.addProperty("tagDrName", f.getOrDefault("tagDrName", ""));
        String replyTo = f.getOrDefault("taggedMessageId", "");
        m.addProperty("reply_to_id", replyTo);
        m.addProperty("reply_to_sender_id", f.getOrDefault("replyToSenderId", ""));
        m.addProperty("reply_to_sender_name", f.getOrDefault("replyToSenderName", ""));
        for (JsonObject original : messages.get(groupId)) {
            if (!replyTo.isEmpty() && str(original, "current_message_id").equals(replyTo)) {
                m.addProperty("reply_to_msg", str(original, "msg"));
                m.addProperty("reply_to_is_img", str(original, "isImg"));
            }
        }
        messages.get(groupId).add(m);
        cases.get(groupId).addProperty("LastMsg", "0".equals(isImg) ? str(m, "msg") : "Media");
        remember(f.get("userId"), f.get("userName"), f.get("speciality"));
        JsonObject out = ok();
        out.addProperty("messageId", id);
        return out.toString();
    }

    private String deleteMessage(String messageId, String userId) {
        for (List<JsonObject> list : messages.values()) {
            for (JsonObject m : list) {
                if (str(m, "current_message_id").equals(messageId)) {
                    if (!str(m, "uid").equals(userId)) {
                        return fail("Only the sender can delete a message").toString();
                    }
                    list.remove(m);
                    return ok().toString();
                }
            }
        }
        return fail("No such message").toString();
    }

    private String endCase(Map<String, String> f) {
        String groupId = f.get("groupid");
        JsonObject c = cases.get(groupId);
        if (c == null || !str(c, "Uid").equals(f.get("userid"))) {
            return fail("Only the case's admin can end it").toString();
        }
        cases.remove(groupId);
        if ("1".equals(f.get("saveOrDelete")) && pastCaseSink != null) {
            JsonObject past = new JsonObject();
            past.addProperty("group_id", groupId);
            past.addProperty("groupname", str(c, "Gdetails"));
            past.addProperty("name", str(c, "Name"));
            past.addProperty("admin", str(c, "Admin"));
            past.addProperty("uid", str(c, "Uid"));
            past.addProperty("city", str(c, "City"));
            past.addProperty("speciality", str(c, "Speciality"));
            past.addProperty("drspeciality", str(c, "DoctorSpeciality"));
            past.addProperty("case_type", str(c, "case_type"));
            past.addProperty("gdetails", str(c, "Gdetails"));
            past.addProperty("summary", f.getOrDefault("finalDignosis", ""));
            past.addProperty("lastmsg", f.getOrDefault("message", ""));
            past.addProperty("createdat", str(c, "CreatedAt"));
            past.add("messages", toArray(messages.getOrDefault(groupId, new ArrayList<>())));
            pastCaseSink.accept(past);
        }
        JsonObject out = ok();
        out.addProperty("total_views", "0");
        out.addProperty("total_likes", "0");
        return out.toString();
    }

    private String exit(String groupId, String userId) {
        if (!cases.containsKey(groupId)) {
            return fail("No such case").toString();
        }
        exited.computeIfAbsent(groupId, k -> new HashSet<>()).add(userId);
        return ok().toString();
    }

    /** The case's admin and everyone who has written in it, but not those who left. */
    private String members(String groupId) {
        Set<String> ids = new java.util.LinkedHashSet<>();
        JsonObject c = cases.get(groupId);
        if (c != null) {
            ids.add(str(c, "Uid"));
        }
        for (JsonObject m : messages.getOrDefault(groupId, new ArrayList<>())) {
            ids.add(str(m, "uid"));
        }
        ids.removeAll(exited.getOrDefault(groupId, new HashSet<>()));
        JsonArray rows = new JsonArray();
        for (String id : ids) {
            JsonObject doc = doctors.getOrDefault(id, new JsonObject());
            String[] names = userNames == null ? null : userNames.apply(id);
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("firstname", names != null ? names[0] : str(doc, "username"));
            r.addProperty("lastname", names != null ? names[1] : "");
            r.addProperty("profileimage", names != null && names.length > 2 ? names[2] : "");
            r.addProperty("speciality", str(doc, "speciality"));
            r.addProperty("cliniccity", str(doc, "city"));
            r.addProperty("groupid", groupId);
            rows.add(r);
        }
        JsonObject out = ok();
        out.add("userinfo", rows);
        return out.toString();
    }

    private String taggable(String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        JsonArray rows = new JsonArray();
        for (JsonObject doc : doctors.values()) {
            if (str(doc, "username").toLowerCase(Locale.ROOT).contains(k)) {
                JsonObject r = new JsonObject();
                r.addProperty("id", str(doc, "id"));
                r.addProperty("username", str(doc, "username"));
                rows.add(r);
            }
        }
        JsonObject out = ok();
        out.add("data", rows);
        return out.toString();
    }

    private String follow(String groupId, String userId, String isFollow) {
        Set<String> set = follows.computeIfAbsent(groupId, k -> new HashSet<>());
        if ("1".equals(isFollow)) {
            set.add(userId);
        } else {
            set.remove(userId);
        }
        JsonObject out = ok();
        out.addProperty("message", set.contains(userId) ? "1" : "0"); // the row reads "1" as followed
        return out.toString();
    }

    /** Doctors who create or write in a case can be tagged and listed as members. */
    private void remember(String id, String name, String speciality) {
        if (id == null || id.isEmpty() || doctors.containsKey(id)) {
            return;
        }
        JsonObject doc = new JsonObject();
        doc.addProperty("id", id);
        doc.addProperty("username", name == null ? "" : name);
        doc.addProperty("speciality", speciality == null ? "" : speciality);
        doctors.put(id, doc);
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 0);
        o.addProperty("message", message);
        return o;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
