/*
 * Backend stand-in, account part: profile updates (doctor and student), the profile image, the
 * point box, subscription plans and the student-to-doctor upgrade. It grants no subscription by
 * any path: subscription codes, payment captures and point redemptions are refused, and every
 * user's articles stay locked ("articles_unlocked" "0").
 */
package co.evdator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AccountHandlers implements StubServer.Handlers {

    private static final String[] DOCTOR_FIELDS = {"firstname", "lastname", "gender", "email", "age", "cliniccity",
            "cliniczip", "locality", "speciality", "mrn", "bloodgroup", "height", "weight", "mobile", "token",
            "device_type", "device_os", "evdator_app_version"};
    private static final String[] STUDENT_FIELDS = {"email", "firstname", "lastname", "age", "locality"};

    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        s.on("DoctorProfile/doctor/UpdateDoctor", this::updateDoctor);
        s.on("student_api/index.php", "updateStudent", this::updateStudent);
        s.on("DoctorProfile/doctor/update_profile_image", this::updateImage);
        s.on("DoctorProfile/doctor/pointBox", this::pointBox);
        s.on("DoctorProfile/doctor/getprofilePoints", this::profilePoints);
        s.on("DoctorProfile/doctor/redeemPoints", this::redeem);
        s.on("DoctorProfile/doctor/subscription_plans", this::plans);
        s.on("DoctorProfile/doctor/update_subscribe_time", r -> refused("This subscription code is not valid"));
        s.on("razorpay/razorpay.php", r -> refusedPayment(r, "The payment could not be captured"));
        s.on("RazorpayWebhook/UpdateAppSubscription", r -> refusedPayment(r, "The payment could not be verified"));
        s.on("HomeScreenServlet/homeScreen", "homeScreenSubscribe", this::subscribeInterest);
        s.on("HomeScreenServlet/homeScreen", "studToDrConversion", this::studentToDoctor);
    }

    private JsonObject user(String id) {
        return id == null || id.isEmpty() ? null : server.users.get(id);
    }

    private Object updateDoctor(StubServer.Request r) {
        JsonObject user = user(r.get("userid"));
        if (user == null) return StubServer.failure("No such user");
        if (r.get("firstname").trim().isEmpty()) return StubServer.failure("First name is required");
        for (String f : DOCTOR_FIELDS) {
            if (r.has(f)) user.addProperty(f, r.get(f));
        }
        return server.userAnswer(user, "Profile updated");
    }

    private Object updateStudent(StubServer.Request r) {
        JsonObject user = user(r.get("id"));
        if (user == null) return StubServer.failure("No such user");
        if (r.get("firstname").trim().isEmpty()) return StubServer.failure("First name is required");
        for (String f : STUDENT_FIELDS) {
            if (r.has(f)) user.addProperty(f, r.get(f));
        }
        return server.userAnswer(user, "Profile updated");
    }

    private Object updateImage(StubServer.Request r) {
        JsonObject user = user(r.get("user_id"));
        if (user == null) return StubServer.failure("No such user");
        StubServer.Upload image = r.files.get("profileImage");
        if (image == null || image.bytes.length == 0) return StubServer.failure("No image received");
        user.addProperty("profileimage", server.saveMedia(image));
        return server.userAnswer(user, "Profile image updated");
    }

    private static int points(JsonObject u) {
        try {
            return Integer.parseInt(str(u, "wallet_points"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Points still missing for a month of subscription ("account.redeemPoints" in the admin data). */
    private int difference(JsonObject user) {
        JsonObject account = server.dataObject("account");
        int needed = account.has("redeemPoints") ? account.get("redeemPoints").getAsInt() : 1000;
        return Math.max(0, needed - points(user));
    }

    private Object pointBox(StubServer.Request r) {
        JsonObject user = user(r.get("user_id"));
        if (user == null) return StubServer.failure("No such user");
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 1);
        answer.addProperty("username", (str(user, "firstname") + " " + str(user, "lastname")).trim());
        answer.addProperty("wallet_points", String.valueOf(points(user)));
        int[] social = server.social.activity(r.get("user_id")); // the user's posts, likes and comments
        answer.addProperty("total_posts", String.valueOf(social[0]));
        answer.addProperty("total_likes", String.valueOf(social[1]));
        answer.addProperty("total_comments", String.valueOf(social[2]));
        answer.addProperty("total_messages", String.valueOf(server.live.messagesBy(r.get("user_id"))));
        answer.addProperty("total_ls", "0");
        answer.addProperty("total_cp", "0");
        int diff = difference(user);
        answer.addProperty("point_difference", String.valueOf(diff));
        answer.addProperty("point_message", "Earn " + diff + " more points to get a month of subscription");
        List<JsonObject> all = new ArrayList<>(server.users.values());
        all.sort((a, b) -> points(b) - points(a));
        JsonArray rankers = new JsonArray();
        for (JsonObject u : all.subList(0, Math.min(10, all.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("username", (str(u, "firstname") + " " + str(u, "lastname")).trim());
            row.addProperty("profile_image", str(u, "profileimage"));
            row.addProperty("wallet_points", String.valueOf(points(u)));
            rankers.add(row);
        }
        answer.add("rankers", rankers);
        return answer;
    }

    /** An author's points for the popup on a post. */
    private Object profilePoints(StubServer.Request r) {
        JsonObject user = user(r.get("user_id"));
        if (user == null) return StubServer.failure("No such user");
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 1);
        answer.addProperty("wallet_points", points(user));
        int[] social = server.social.activity(r.get("user_id"));
        answer.addProperty("total_likes", social[1]);
        answer.addProperty("total_comments", social[2]);
        answer.addProperty("total_messages", server.live.messagesBy(r.get("user_id")));
        return answer;
    }

    /** Refused: points are never turned into a subscription here. */
    private Object redeem(StubServer.Request r) {
        JsonObject user = user(r.get("user_id"));
        if (user == null) return StubServer.failure("No such user");
        JsonObject row = new JsonObject();
        row.addProperty("user_id", r.get("user_id"));
        row.addProperty("wallet_points", points(user));
        server.table("refusedRedemptions").add(row);
        JsonObject answer = StubServer.failure("Points can't be redeemed for a subscription");
        answer.addProperty("wallet_points", points(user));
        answer.addProperty("point_difference", difference(user));
        answer.addProperty("point_message", "Points can't be redeemed for a subscription");
        answer.addProperty("subscription_valid_upto", str(user, "subscription_valid_upto"));
        answer.addProperty("subscribe_at", "");
        return answer;
    }

    private Object plans(StubServer.Request r) {
        if (user(r.get("user_id")) == null) return StubServer.failure("No such user");
        JsonObject answer = StubServer.success("");
        JsonArray plans = server.dataObject("account").has("subscriptionPlans")
                ? server.dataObject("account").getAsJsonArray("subscriptionPlans") : new JsonArray();
        answer.add("data", plans);
        return answer;
    }

    private static JsonObject refused(String message) {
        JsonObject answer = StubServer.failure(message);
        answer.addProperty("articles_unlocked", "0");
        return answer;
    }

    /** Keeps the refused payment (the fields sent: user, payment, amount, plan) in "refusedPayments" and answers the refusal. */
    private Object refusedPayment(StubServer.Request r, String message) {
        JsonObject row = new JsonObject();
        r.fields.forEach(row::addProperty);
        server.table("refusedPayments").add(row);
        return refused(message);
    }

    /** Notes that the user opened the subscribe prompt; nothing is granted. */
    private Object subscribeInterest(StubServer.Request r) {
        if (user(r.get("userId")) == null) return StubServer.failure("No such user");
        JsonObject row = new JsonObject();
        row.addProperty("userId", r.get("userId"));
        row.addProperty("type", r.get("type"));
        server.table("subscribePrompts").add(row);
        return StubServer.success("");
    }

    /** A student becomes a doctor with a registration number and a speciality; message "1" on success. */
    private Object studentToDoctor(StubServer.Request r) {
        JsonObject user = user(r.get("userId"));
        if (user == null) return StubServer.failure("No such user");
        if (r.get("mrn").trim().isEmpty() || r.get("speciality").trim().isEmpty()) {
            return StubServer.failure("Registration number and speciality are required");
        }
        user.addProperty("usertype", "doctor");
        user.addProperty("mrn", r.get("mrn").trim());
        user.addProperty("speciality", r.get("speciality").trim());
        if (!r.get("firstname").trim().isEmpty()) user.addProperty("firstname", r.get("firstname").trim());
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 1);
        answer.addProperty("message", "1");
        return answer;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
