/*
 * Backend stand-in, core part: sign-in by OTP, registration, the doctor verification quiz and the
 * home screen. Users are kept in StubServer.users; the OTP "SMS" is printed to the server's log.
 */
package co.evdator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CoreHandlers implements StubServer.Handlers {

    private static final String[] PROFILE_FIELDS = {"firstname", "lastname", "mobile", "email", "gender", "age",
            "cliniccity", "cliniczip", "locality", "speciality", "bloodgroup", "height", "weight", "mrn", "usertype",
            "referred_code", "token", "device_type", "device_model", "device_os", "evdator_app_version"};

    private final SecureRandom random = new SecureRandom();
    /** The OTP last issued per mobile. */
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    /** Mobiles whose OTP was checked but that have no account yet. */
    private final Map<String, Boolean> verifiedMobiles = new ConcurrentHashMap<>();
    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        s.on("DoctorProfile/otp/generateOtp", this::generateOtp);
        s.on("DoctorProfile/otp/verifyOtp", this::verifyOtp);
        s.on("DoctorProfile/doctor/addDoctor", this::registration);
        s.on("DoctorProfile/doctor/generate_referral_code", this::referralCode);
        s.on("DoctorProfile/doctor/user_logout", r -> StubServer.success("logged out"));
        s.on("DoctorVerificationQuiz/Questions", "getVerificationQuestions", this::verificationQuestions);
        s.on("DoctorVerificationQuiz/Questions", "saveVerificationStatus", this::saveVerificationStatus);
        s.on("AggregatorHomeScreen/AggregatorHomeScreen", "fetchHomeScreenData", this::homeScreen);
        s.on("AggregatorHomeScreen/AggregatorHomeScreen", "fetchHomeTrendingData", this::trending);
        s.on("HomeScreenServlet/homeScreen", this::notificationsCount);
        s.on("userinfo/get_version.php", this::version);
        s.on("analysis/index.php", this::metrics);
    }

    public JsonObject userByMobile(String mobile) {
        for (JsonObject u : server.users.values()) {
            if (mobile.equals(str(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    private Object generateOtp(StubServer.Request r) {
        String mobile = r.get("mobile");
        if (mobile.replaceAll("\\D", "").length() < 10) {
            return StubServer.failure("Enter a valid mobile number");
        }
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(mobile, otp);
        server.log("SMS to " + mobile + ": " + otp + " is your Evdator verification code");
        return StubServer.success("OTP sent");
    }

    private Object verifyOtp(StubServer.Request r) {
        String mobile = r.get("mobile");
        String issued = otps.get(mobile);
        if (issued == null || !issued.equals(r.get("otp"))) {
            return StubServer.failure("Invalid OTP");
        }
        otps.remove(mobile);
        JsonObject answer = StubServer.success("OTP verified");
        JsonObject user = userByMobile(mobile);
        if (user == null) {
            verifiedMobiles.put(mobile, true);
            JsonObject data = new JsonObject();
            data.addProperty("registerstatus", 0);
            data.addProperty("mobile", mobile);
            data.add("specialities_users_count", specialityCounts());
            answer.add("userdata", data);
        } else {
            user.addProperty("token", r.get("token"));
            user.addProperty("device_type", r.get("device_type"));
            JsonObject data = user.deepCopy();
            data.addProperty("profileimage", server.picture(user));
            data.addProperty("registerstatus", 1);
            answer.add("userdata", data);
        }
        return answer;
    }

    /** Registered users per speciality. */
    private JsonObject specialityCounts() {
        JsonObject counts = new JsonObject();
        for (JsonObject u : server.users.values()) {
            String sp = str(u, "speciality");
            if (!sp.isEmpty()) {
                counts.addProperty(sp, (counts.has(sp) ? counts.get(sp).getAsInt() : 0) + 1);
            }
        }
        return counts;
    }

    private Object registration(StubServer.Request r) {
        String mobile = r.get("mobile");
        if (!verifiedMobiles.containsKey(mobile)) {
            return StubServer.failure("Verify the mobile number first");
        }
        if (userByMobile(mobile) != null) {
            return StubServer.failure("This mobile number is already registered");
        }
        if (r.get("firstname").trim().isEmpty()) {
            return StubServer.failure("First name is required");
        }
        String id = server.nextId("user");
        JsonObject user = new JsonObject();
        user.addProperty("userid", id);
        for (String f : PROFILE_FIELDS) {
            user.addProperty(f, r.get(f));
        }
        StubServer.Upload image = r.files.isEmpty() ? null : r.files.values().iterator().next();
        user.addProperty("profileimage", image == null ? "" : server.saveMedia(image));
        user.addProperty("user_unique_id", String.format("EVD%06d", Integer.parseInt(id)));
        String name = r.get("firstname").replaceAll("[^A-Za-z]", "").toUpperCase();
        user.addProperty("my_reference_code", (name.length() > 4 ? name.substring(0, 4) : name) + id);
        boolean blocked = contains(server.dataArray("blockedMobiles"), mobile);
        user.addProperty("user_active", blocked ? "0" : "1");
        user.addProperty("is_new_user", "1");
        user.addProperty("wallet_points", "0");
        user.addProperty("scratch_enabled", "0");
        // no subscription by any path: articles stay locked
        user.addProperty("articles_unlocked", "0");
        user.addProperty("subscription_valid_upto", "");
        user.addProperty("verification_status", "");
        server.users.put(id, user);
        verifiedMobiles.remove(mobile);
        server.log("registered user " + id + " (" + mobile + ")");

        return server.userAnswer(user, "Registered");
    }

    private Object referralCode(StubServer.Request r) {
        JsonObject user = server.users.get(r.get("user_id"));
        if (user == null) {
            return StubServer.failure("No such user");
        }
        JsonObject answer = StubServer.success("");
        answer.add("my_reference_code", user.get("my_reference_code"));
        return answer;
    }

    private Object verificationQuestions(StubServer.Request r) {
        JsonObject answer = new JsonObject();
        JsonArray questions = server.dataArray("verificationQuestions");
        answer.addProperty("success", questions.size() > 0 ? 1 : 0);
        answer.add("questions", questions);
        return answer;
    }

    private Object saveVerificationStatus(StubServer.Request r) {
        JsonObject user = server.users.get(r.get("userId"));
        if (user == null) {
            return StubServer.failure("No such user");
        }
        String status = r.get("status");
        if (!status.equals("0") && !status.equals("1")) {
            return StubServer.failure("status must be 0 or 1");
        }
        user.addProperty("verification_status", status);
        return StubServer.success(status.equals("1") ? "Verified" : "Not verified");
    }

    private Object homeScreen(StubServer.Request r) {
        JsonObject user = server.users.get(r.get("userId"));
        if (user == null) {
            return StubServer.failure("No such user");
        }
        JsonObject content = server.dataObject("homeScreen");
        JsonObject answer = content.deepCopy();
        answer.addProperty("success", 1);
        answer.addProperty("message", "");
        if (user.has("remSearch")) {
            answer.addProperty("remSearch", str(user, "remSearch")); // the searches this user has left
        }

        JsonObject userData = new JsonObject();
        userData.addProperty("userActive", str(user, "user_active"));
        userData.addProperty("userExists", "1");
        userData.addProperty("isSubscribed", "0");
        userData.addProperty("subscriptionValidUpto", str(user, "subscription_valid_upto"));
        userData.addProperty("speciality", str(user, "speciality"));
        userData.addProperty("profileImage", server.picture(user));
        userData.addProperty("userName", (str(user, "firstname") + " " + str(user, "lastname")).trim());
        userData.addProperty("walletPoints", str(user, "wallet_points"));
        userData.addProperty("pointDifference", "0");
        answer.add("userData", userData);

        JsonArray pastCases = section("pastCases", "pastCases");
        JsonArray cases = new JsonArray(); // the newest past cases, shown on the home (their discussion stays out)
        for (JsonElement c : pastCases) {
            JsonObject row = c.getAsJsonObject().deepCopy();
            row.remove("msg");
            cases.add(row);
        }
        answer.add("cases", cases);
        JsonObject counts = new JsonObject();
        counts.addProperty("pastCaseCount", String.valueOf(pastCases.size()));
        counts.addProperty("postCount", String.valueOf(server.social.activity(null)[0]));
        counts.addProperty("quizCount", String.valueOf(size(content, "quiz")));
        counts.addProperty("lsFlag", size(content, "learningSeries") > 0 ? "1" : "0");
        counts.addProperty("subscriptionValidUpto", str(user, "subscription_valid_upto"));
        JsonArray homeScreenData = new JsonArray();
        homeScreenData.add(counts);
        answer.add("homeScreenData", homeScreenData);
        return answer;
    }

    private Object trending(StubServer.Request r) {
        JsonObject answer = server.dataObject("trending").deepCopy();
        answer.addProperty("success", 1);
        answer.addProperty("message", "");
        return answer;
    }

    /** The current app version from the admin data ("appVersion": {version, is_mandatory, link}). */
    private Object version(StubServer.Request r) {
        JsonObject answer = server.dataObject("appVersion").deepCopy();
        answer.addProperty("success", answer.has("version") ? 1 : 0);
        return answer;
    }

    /** Keeps the metric hits the app uploads. */
    private Object metrics(StubServer.Request r) {
        if (r.get("data").isEmpty()) {
            return StubServer.failure("no data");
        }
        JsonObject row = new JsonObject();
        row.addProperty("action", r.get("action"));
        row.addProperty("data", r.get("data"));
        server.table("metrics").add(row);
        return StubServer.success("saved");
    }

    /** New items since the ids the app last saw, per section of the admin content. */
    private Object notificationsCount(StubServer.Request r) {
        JsonObject answer = StubServer.success("");
        answer.addProperty("btc_count", String.valueOf(newer(section("news", "btc"), "id", r.get("btcId"))));
        answer.addProperty("btcTotalCount", String.valueOf(section("news", "btc").size()));
        answer.addProperty("cmeCount", String.valueOf(newer(section("cme", "courses"), "id", r.get("cmeId"))));
        answer.addProperty("quizCount", String.valueOf(newer(section("cme", "quizzes"), "created_at", r.get("quizCreatedAt"))));
        answer.addProperty("conferenceCount", String.valueOf(newer(section("cme", "conferences"), "id", r.get("conferenceUpdatedAt"))));
        answer.addProperty("past_cases_count", String.valueOf(newer(section("pastCases", "pastCases"), "createdat", r.get("pastCaseDeletedAt"))));
        answer.addProperty("social_post_count", String.valueOf(server.social.activity(null)[0]));
        if ("1".equals(r.get("sendAppActivationData"))) {
            answer.add("data", activation(r.get("userId")));
        }
        return answer;
    }

    /**
     * The app-activation flags of a user, "1" for a feature in use: a post of theirs, a chat message
     * in a live case, a followed post, a liked or saved article, a passed CME challenge, a
     * conference registration, a quiz score sent, an active subscription.
     */
    private JsonArray activation(String userId) {
        JsonObject flags = new JsonObject();
        int[] social = server.social.activity(userId), cme = server.cme.activity(userId);
        int[] used = {social[0], server.live.messagesBy(userId), social[3], server.news.articlesMarkedBy(userId), cme[1], cme[2], cme[0]};
        String[] keys = {"postcount", "message_count", "follow_count", "btc_count", "cme_count", "conference_count", "quiz_count"};
        for (int i = 0; i < keys.length; i++) {
            flags.addProperty(keys[i], used[i] > 0 ? "1" : "0");
        }
        flags.addProperty("subscription_status", "1".equals(str(server.users.getOrDefault(userId, new JsonObject()), "articles_unlocked")) ? "1" : "0");
        JsonArray data = new JsonArray();
        data.add(flags);
        return data;
    }

    /** A list of a part's admin content in the data file (empty when it has none). */
    private JsonArray section(String part, String key) {
        JsonElement e = server.dataObject(part).get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Items whose key sorts after since (numbers by value, dates as text); all of them when since is empty. */
    private static int newer(JsonArray items, String key, String since) {
        int n = 0;
        for (JsonElement e : items) {
            String v = e.isJsonObject() && e.getAsJsonObject().has(key) ? e.getAsJsonObject().get(key).getAsString() : "";
            if (since.isEmpty() || compare(v, since) > 0) {
                n++;
            }
        }
        return n;
    }

    private static int compare(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static int size(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key).size() : 0;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
