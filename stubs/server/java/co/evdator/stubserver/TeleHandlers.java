/*
 * Backend stand-in (not the product's server): the teleconsultation endpoints. Per doctor it keeps
 * patients and video sessions in memory: a session that is created is listed (with a session id and
 * token the OpenTok stand-in accepts), starting it marks it running, stopping it ends it (expired,
 * so it moves to the past consultations), notes added during a call are listed with the session.
 * Chats (one per patient) keep their text messages, newest page first. A session's patient is the doctor's patient with the given mobile, added when new.
 * Example patients come from the example data's top-level key "tele" ({patients:[...]}).
 */
package co.evdator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class TeleHandlers implements StubServer.Handlers {

    static final String PATH = "evdator-offers-homescreen/home";
    /** How long a session stays open after it is created. */
    static final long SESSION_MINUTES = 30;
    static final String API_KEY = "stub-video-key";

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        for (JsonElement e : server.dataObject("tele").has("patients")
                ? server.dataObject("tele").getAsJsonArray("patients") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("patientId", server.nextId("patient"));
            server.table("telePatients").add(p);
        }
        server.on(PATH, "getSessionData", r -> sessions(r.get("doctorUserId"), null));
        server.on(PATH, "getSessionDataPatient", r -> sessions(r.get("doctorUserId"), r.get("patientId")));
        server.on(PATH, "createNewSession", this::createSession);
        server.on(PATH, "sessionStartDoctor", r -> {
            JsonObject session = find(r.get("doctorUserId"), r.get("sessionId"));
            if (session == null) {
                return StubServer.failure("Session not found");
            }
            boolean start = "start".equals(r.get("startOrStop"));
            if (start && session.get("isSessionExpired").getAsInt() == 1) {
                return StubServer.failure("Session expired");
            }
            session.addProperty("sessionStatus", start ? 1 : 3);
            if (!start) {
                session.addProperty("isSessionExpired", 1);
            }
            return StubServer.success(start ? "Session started" : "Session ended");
        });
        server.on(PATH, "addSessionComment", r -> {
            JsonObject session = find(r.get("doctorUserId"), r.get("sessionId"));
            if (session == null || r.get("commentText").trim().isEmpty()) {
                return StubServer.failure(session == null ? "Session not found" : "Empty note");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", s.nextId("sessionComment"));
            comment.addProperty("doctorUserId", r.get("doctorUserId"));
            comment.addProperty("sessionId", r.get("sessionId"));
            comment.addProperty("commentText", r.get("commentText").trim());
            session.getAsJsonArray("sessionComments").add(comment);
            JsonObject answer = StubServer.success("Note added");
            answer.add("data", comment);
            return answer;
        });
        server.on(PATH, "addPatientByDoctor", r -> {
            String mobile = r.get("mobileWithoutCC").trim();
            if (r.get("doctorUserId").isEmpty() || r.get("username").trim().isEmpty() || !mobile.matches("[0-9]{10}")) {
                return StubServer.failure("Patient name and a 10 digit mobile are needed");
            }
            for (JsonObject p : s.table("telePatients")) {
                if (mobile.equals(p.get("mobile").getAsString()) && r.get("doctorUserId").equals(p.get("doctorUserId").getAsString())) {
                    return StubServer.failure("This patient is already added");
                }
            }
            JsonObject patient = newPatient(r.get("doctorUserId"), r.get("username").trim(), mobile);
            patient.addProperty("email", r.get("email"));
            patient.addProperty("gender", r.get("gender"));
            patient.addProperty("birthDate", r.get("birthDate"));
            patient.addProperty("locality", r.get("locality"));
            patient.addProperty("state", r.get("state"));
            patient.addProperty("district", r.get("district"));
            return StubServer.success("Patient added");
        });
        server.on(PATH, "createChat", r -> {
            JsonObject patient = null;
            for (JsonObject p : s.table("telePatients")) {
                if (p.get("patientId").getAsString().equals(r.get("patientId"))) {
                    patient = p;
                }
            }
            if (patient == null) {
                return StubServer.failure("Patient not found");
            }
            if (patient.get("chatId").getAsString().isEmpty()) {
                patient.addProperty("chatId", s.nextId("teleChat"));
            }
            JsonObject answer = StubServer.success("Chat ready");
            answer.addProperty("chatId", patient.get("chatId").getAsString());
            return answer;
        });
        server.on(PATH, "sendMessage", r -> {
            if (r.get("chatId").isEmpty() || r.get("message").trim().isEmpty()) {
                return StubServer.failure("Empty message");
            }
            JsonObject message = new JsonObject();
            message.addProperty("messageId", s.nextId("teleMessage"));
            message.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
            for (String k : new String[]{"chatId", "senderUserId", "userName", "message"}) {
                message.addProperty(k, r.get(k));
            }
            message.addProperty("msgType", Integer.parseInt(r.get("msgType").isEmpty() ? "0" : r.get("msgType")));
            message.addProperty("sentBy", Integer.parseInt(r.get("sentBy").isEmpty() ? "0" : r.get("sentBy")));
            message.addProperty("media", "");
            message.addProperty("thumb", "");
            s.table("teleMessages").add(message);
            JsonObject answer = StubServer.success("Sent");
            answer.addProperty("messageId", message.get("messageId").getAsString());
            return answer;
        });
        server.on(PATH, "loadChatMessagesDoctor", r -> {
            // pages of 30, newest page first: lastCount messages are already on the device
            List<JsonObject> chat = new java.util.ArrayList<>();
            for (JsonObject m : s.table("teleMessages")) {
                if (m.get("chatId").getAsString().equals(r.get("chatId"))) {
                    chat.add(m);
                }
            }
            int lastCount = r.get("lastCount").isEmpty() ? 0 : Integer.parseInt(r.get("lastCount"));
            int end = Math.max(0, chat.size() - lastCount);
            JsonArray data = new JsonArray();
            for (JsonObject m : chat.subList(Math.max(0, end - 30), end)) {
                data.add(m);
            }
            if (data.size() == 0) {
                return StubServer.failure("No messages"); // the app reads success 1 as "a page of messages"
            }
            JsonObject answer = StubServer.success("Messages");
            answer.add("data", data);
            return answer;
        });
        server.on(PATH, "deleteChatMessage", r -> s.table("teleMessages").removeIf(m ->
                m.get("chatId").getAsString().equals(r.get("chatId")) && m.get("messageId").getAsString().equals(r.get("messageId")))
                ? StubServer.success("Deleted") : StubServer.failure("Message not found"));
        server.on(PATH, "addChatConsentDoctor", r -> StubServer.success("Consent saved"));
        server.on(PATH, "updateLastReadMessageIdDoctor", r -> StubServer.success("Read"));
        server.on(PATH, "getPatientByDoctor", r -> {
            JsonObject answer = StubServer.success("Patients");
            JsonArray data = new JsonArray();
            for (JsonObject p : s.table("telePatients")) {
                if (!p.has("doctorUserId") || r.get("doctorUserId").equals(p.get("doctorUserId").getAsString())) {
                    data.add(p);
                }
            }
            answer.add("data", data);
            return answer;
        });
    }

    private JsonObject sessions(String doctorUserId, String patientId) {
        JsonArray data = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject session : s.table("teleSessions")) {
            if (!doctorUserId.equals(session.get("doctorUserId").getAsString())
                    || (patientId != null && !patientId.equals(session.get("patientId").getAsString()))) {
                continue;
            }
            if (session.get("expiresAtMillis").getAsLong() <= now) {
                session.addProperty("isSessionExpired", 1);
            }
            JsonObject copy = session.deepCopy();
            copy.remove("expiresAtMillis");
            data.add(copy);
        }
        JsonObject answer = StubServer.success("Sessions");
        answer.add("data", data);
        return answer;
    }

    private Object createSession(StubServer.Request r) {
        String mobile = r.get("patientMobile").replaceAll("[^0-9]", "");
        if (r.get("doctorUserId").isEmpty() || r.get("patientName").trim().isEmpty() || mobile.length() < 10
                || r.get("sessionName").trim().isEmpty()) {
            return StubServer.failure("Patient name, mobile and topic are needed");
        }
        String localMobile = mobile.substring(mobile.length() - 10);
        JsonObject patient = null;
        for (JsonObject p : s.table("telePatients")) {
            if (localMobile.equals(p.get("mobile").getAsString())) {
                patient = p;
            }
        }
        if (patient == null) {
            patient = newPatient(r.get("doctorUserId"), r.get("patientName").trim(), localMobile);
        }
        long now = System.currentTimeMillis();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        JsonObject session = new JsonObject();
        session.addProperty("id", s.nextId("teleSession"));
        session.addProperty("doctorUserId", r.get("doctorUserId"));
        session.addProperty("doctorName", r.get("doctorName"));
        session.addProperty("patientId", patient.get("patientId").getAsString());
        session.addProperty("patientName", r.get("patientName").trim());
        session.addProperty("patientMobile", r.get("patientMobile"));
        session.addProperty("sessionName", r.get("sessionName").trim());
        session.addProperty("apiKey", API_KEY);
        session.addProperty("sessionId", "session-" + UUID.randomUUID());
        session.addProperty("token", "token-" + UUID.randomUUID());
        session.addProperty("createdAt", f.format(new Date(now)));
        session.addProperty("expiringAt", f.format(new Date(now + SESSION_MINUTES * 60_000)));
        session.addProperty("expiresAtMillis", now + SESSION_MINUTES * 60_000);
        session.addProperty("archivedLink", "");
        session.addProperty("archiveId", "");
        session.addProperty("recordConsentPatient", 0);
        session.addProperty("isSessionExpired", 0);
        session.addProperty("sessionStatus", 0);
        session.add("sessionComments", new JsonArray());
        s.table("teleSessions").add(session);
        return StubServer.success("Session created");
    }

    /** A new patient of the doctor, listed by getPatientByDoctor. */
    private JsonObject newPatient(String doctorUserId, String name, String mobile) {
        JsonObject patient = new JsonObject();
        patient.addProperty("patientId", s.nextId("patient"));
        patient.addProperty("doctorUserId", doctorUserId);
        patient.addProperty("username", name);
        patient.addProperty("mobile", mobile);
        for (String k : new String[]{"gender", "locality", "birthDate", "email", "chatId"}) {
            patient.addProperty(k, "");
        }
        patient.addProperty("doctorConsent", 0);
        patient.addProperty("messageUnreadCount", 0);
        s.table("telePatients").add(patient);
        return patient;
    }

    private JsonObject find(String doctorUserId, String sessionId) {
        List<JsonObject> sessions = s.table("teleSessions");
        for (JsonObject session : sessions) {
            if (session.get("sessionId").getAsString().equals(sessionId)
                    && session.get("doctorUserId").getAsString().equals(doctorUserId)) {
                return session;
            }
        }
        return null;
    }
}
