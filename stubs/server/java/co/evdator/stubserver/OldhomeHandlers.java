/*
 * Backend stand-in, older home screens part: the drawer home's feedback and the
 * subscribe-time update. It grants no subscription: updateSubscribeTime is refused.
 */
package co.evdator.stubserver;

import com.google.gson.JsonObject;

public class OldhomeHandlers implements StubServer.Handlers {

    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        s.on("userinfo/user_feedback.php", this::feedback);
        s.on("DoctorProfile/doctor/updateSubscribeTime", r -> StubServer.failure("No subscription was granted"));
    }

    /** Keeps each feedback with its user and time. */
    private Object feedback(StubServer.Request r) {
        if (r.get("feedback").isEmpty()) {
            return StubServer.failure("No feedback");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", r.get("user_id"));
        row.addProperty("feedback", r.get("feedback"));
        row.addProperty("feedback_time", r.get("feedback_time"));
        server.table("feedback").add(row);
        return StubServer.success("Thank you");
    }
}
