/*
 * Backend stand-in (not the product's server): the teleconsultation endpoints. Per doctor it keeps
 * patients and video sessions in memory: a session that is created is listed (with a session id and
 * token the OpenTok stand-in accepts), starting it marks it running, stopping it ends it (expired,
 * so it moves to the past consultations), notes added during a call are listed with the session.
 * Chats (one per patient) keep their text messages and media (one message per file), newest page first. A session's patient is the doctor's patient with the given mobile, added when new.
 * Health records and prescriptions (uploaded files or written ones with medicines, tests and the
 * doctor's signature) are kept per patient and session; a session counts its prescriptions.
 * Example patients, the drug list and the medical tests come from the example data's top-level key
 * "tele" ({patients:[...], drugs:[{id, drugName}], medicalTests:[{id, testName}]}).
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
            JsonObject message = message(r, r.get("msgType"), "", "");
            JsonObject answer = StubServer.success("Sent");
            answer.addProperty("messageId", message.get("messageId").getAsString());
            return answer;
        });
        server.on(PATH, "sendMessageMultiMedia", r -> {
            // files media, media#2 ... with thumb, thumb#2 ... and msgType "1,2,1": one message each
            String[] types = r.get("msgType").split(",");
            if (r.get("chatId").isEmpty() || !r.files.containsKey("media") || r.files.size() != 2 * types.length) {
                return StubServer.failure("A media and a thumb are needed per msgType");
            }
            String[][] lists = {new String[types.length], new String[types.length], new String[types.length]};
            for (int i = 0; i < types.length; i++) {
                String n = i == 0 ? "" : "#" + (i + 1);
                JsonObject message = message(r, types[i], s.saveMedia(r.files.get("media" + n)), s.saveMedia(r.files.get("thumb" + n)));
                lists[0][i] = message.get("messageId").getAsString();
                lists[1][i] = message.get("media").getAsString();
                lists[2][i] = message.get("thumb").getAsString();
            }
            JsonObject answer = StubServer.success("Sent");
            answer.addProperty("messageIdMulti", String.join(",", lists[0]));
            answer.addProperty("media", String.join(",", lists[1]));
            answer.addProperty("thumb", String.join(",", lists[2]));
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
        registerRecords(server);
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
            int prescriptions = 0;
            for (JsonObject record : s.table("teleRecords")) {
                prescriptions += session.get("sessionId").getAsString().equals(record.get("sessionId").getAsString())
                        && record.get("recordType").getAsInt() == 1 ? 1 : 0;
            }
            copy.addProperty("prescriptionCount", String.valueOf(prescriptions));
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

    /** A message of the request's chat, kept with the others. */
    private JsonObject message(StubServer.Request r, String msgType, String media, String thumb) {
        JsonObject message = new JsonObject();
        message.addProperty("messageId", s.nextId("teleMessage"));
        message.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        for (String k : new String[]{"chatId", "senderUserId", "userName", "message"}) {
            message.addProperty(k, r.get(k));
        }
        message.addProperty("msgType", Integer.parseInt(msgType.isEmpty() ? "0" : msgType));
        message.addProperty("sentBy", Integer.parseInt(r.get("sentBy").isEmpty() ? "0" : r.get("sentBy")));
        message.addProperty("media", media);
        message.addProperty("thumb", thumb);
        s.table("teleMessages").add(message);
        return message;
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

    /** Health records and prescriptions: uploaded (prescriptionType 1) or written (2). */
    private void registerRecords(StubServer server) {
        JsonObject tele = server.dataObject("tele");
        server.on(PATH, "getDocData", r -> {
            JsonObject user = server.users.get(r.get("doctorUserId"));
            if (user == null) {
                return StubServer.failure("Doctor not found");
            }
            JsonObject answer = StubServer.success("Doctor");
            answer.addProperty("name", (str(user, "firstname") + " " + str(user, "lastname")).trim());
            answer.addProperty("degree", str(user, "degree"));
            answer.addProperty("clinicAddress", str(user, "clinicAddress").isEmpty() ? str(user, "cliniccity") : str(user, "clinicAddress"));
            answer.addProperty("speciality", str(user, "speciality"));
            JsonArray specialities = new JsonArray();
            java.util.Set<String> seen = new java.util.TreeSet<>();
            for (JsonObject u : server.users.values()) {
                if (!str(u, "speciality").isEmpty() && seen.add(str(u, "speciality"))) {
                    JsonObject sp = new JsonObject();
                    sp.addProperty("speciality", str(u, "speciality"));
                    specialities.add(sp);
                }
            }
            answer.add("specialities", specialities);
            return answer;
        });
        server.on(PATH, "getNrcesDrug", r -> {
            JsonArray found = new JsonArray();
            String key = r.get("searchKey").trim().toLowerCase(Locale.ROOT);
            for (JsonElement d : tele.has("drugs") ? tele.getAsJsonArray("drugs") : new JsonArray()) {
                if (!key.isEmpty() && str(d.getAsJsonObject(), "drugName").toLowerCase(Locale.ROOT).contains(key)) {
                    found.add(d);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", found.size() > 0 ? "1" : "0");
            answer.addProperty("message", found.size() > 0 ? "Drugs" : "No drug found");
            answer.add("data", found);
            return answer;
        });
        server.on(PATH, "getInfedisTest", r -> {
            JsonObject answer = StubServer.success("Medical tests");
            answer.add("data", tele.has("medicalTests") ? tele.getAsJsonArray("medicalTests") : new JsonArray());
            return answer;
        });
        server.on("evdator-offers-homescreen/AddSpecialPrescription", r -> writtenPrescription(r, null));
        server.on("evdator-offers-homescreen/UpdateSpecialPrescription", r -> {
            JsonObject old = record(com.google.gson.JsonParser.parseString(r.body).getAsJsonObject().get("recordId").getAsString());
            return old == null ? StubServer.failure("Record not found") : writtenPrescription(r, old);
        });
        server.on(PATH, "addSignature", r -> {
            JsonObject record = record(r.get("recordId"));
            if (record == null || !r.files.containsKey("media")) {
                return StubServer.failure(record == null ? "Record not found" : "No signature");
            }
            record.addProperty("prescriptionSignature", s.saveMedia(r.files.get("media")));
            return StubServer.success("Signature saved");
        });
        server.on(PATH, "addRecord", r -> {
            if (r.get("recordName").trim().isEmpty()) {
                return StubServer.failure("A record name is needed");
            }
            JsonObject record = newRecord(r.get("doctorUserId"), r.get("userId"), r.get("sessionId"), 1);
            fillUploaded(record, r);
            s.table("teleRecords").add(record);
            return StubServer.success("Record added");
        });
        server.on(PATH, "updatePrescription", r -> {
            JsonObject record = record(r.get("recordId"));
            if (record == null) {
                return StubServer.failure("Record not found");
            }
            // s3linkKeep: the media paths (comma separated) the record keeps; new files are added
            JsonArray kept = new JsonArray();
            for (JsonElement m : record.getAsJsonArray("media")) {
                if (java.util.Arrays.asList(r.get("s3linkKeep").split(",")).contains(str(m.getAsJsonObject(), "mediaPath"))) {
                    kept.add(m);
                }
            }
            record.add("media", kept);
            fillUploaded(record, r);
            record.addProperty("version", String.valueOf(Integer.parseInt(record.get("version").getAsString()) + 1));
            return StubServer.success("Record updated");
        });
        server.on(PATH, "deletePrescription", r -> s.table("teleRecords").removeIf(rec ->
                rec.get("id").getAsString().equals(r.get("recordId")) && rec.get("doctorUserId").getAsString().equals(r.get("doctorUserId")))
                ? StubServer.success("Record deleted") : StubServer.failure("Record not found"));
        // a patient's health records (record type 0)
        server.on(PATH, "getRecords", r -> records(r.get("userId"), null, 0));
        // a patient's prescriptions, of one session when a session is named, with the doctor's details
        server.on(PATH, "getPrescription", r -> {
            String sessionId = r.get("sessionId");
            JsonObject answer = records(r.get("patientId"), sessionId.isEmpty() || "null".equals(sessionId) ? null : sessionId, 1);
            JsonObject user = server.users.get(r.get("doctorUserId"));
            if (user != null) {
                JsonObject doctor = new JsonObject();
                doctor.addProperty("username", (str(user, "firstname") + " " + str(user, "lastname")).trim());
                doctor.addProperty("clinicAddress", str(user, "clinicAddress"));
                doctor.addProperty("degree", str(user, "degree"));
                doctor.addProperty("speciality", str(user, "speciality"));
                answer.add("doctorData", doctor);
            }
            return answer;
        });
    }

    private JsonObject writtenPrescription(StubServer.Request r, JsonObject old) {
        JsonObject body = com.google.gson.JsonParser.parseString(r.body).getAsJsonObject();
        String doctorUserId = str(body, "doctorUserId");
        JsonArray medicines = body.getAsJsonArray("medicineArray");
        JsonArray tests = body.getAsJsonArray("testArray");
        if (str(body, "age").isEmpty() || medicines.size() + tests.size() == 0) {
            return StubServer.failure("The patient's age and a medicine or a test are needed");
        }
        JsonObject record = old != null ? old : newRecord(doctorUserId, str(body, "patientId"), str(body, "sessionId"), 2);
        record.addProperty("note", str(body, "note"));
        record.addProperty("consentOptIn", Integer.parseInt(str(body, "consentOptIn").isEmpty() ? "0" : str(body, "consentOptIn")));
        record.addProperty("doctorDegree", str(body, "doctorDegree"));
        record.addProperty("doctorClinicAddress", str(body, "doctorClinicAddress"));
        int n = 0;
        for (JsonArray items : new JsonArray[]{medicines, tests}) {
            for (JsonElement e : items) {
                e.getAsJsonObject().addProperty("id", record.get("id").getAsString() + "-" + (++n));
                e.getAsJsonObject().addProperty("recordId", record.get("id").getAsString());
            }
        }
        record.add("medicineArray", medicines);
        record.add("testArray", tests);
        record.getAsJsonObject("patientData").addProperty("age", str(body, "age"));
        if (old != null) {
            record.addProperty("version", String.valueOf(Integer.parseInt(record.get("version").getAsString()) + 1));
        } else {
            s.table("teleRecords").add(record);
        }
        // the doctor's confirmed details are offered again next time
        JsonObject user = s.users.get(doctorUserId);
        if (user != null) {
            user.addProperty("degree", str(body, "doctorDegree"));
            user.addProperty("clinicAddress", str(body, "doctorClinicAddress"));
        }
        JsonObject answer = StubServer.success(old != null ? "Prescription updated" : "Prescription added");
        answer.addProperty("recordId", record.get("id").getAsString());
        return answer;
    }

    private JsonObject newRecord(String doctorUserId, String patientId, String sessionId, int prescriptionType) {
        JsonObject record = new JsonObject();
        record.addProperty("id", s.nextId("teleRecord"));
        record.addProperty("doctorUserId", doctorUserId);
        record.addProperty("patientId", patientId);
        record.addProperty("sessionId", sessionId == null || "null".equals(sessionId) ? "" : sessionId);
        record.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        record.addProperty("recordName", "");
        record.addProperty("recordDescription", "");
        record.addProperty("recordType", 1);
        record.addProperty("prescriptionType", prescriptionType);
        record.addProperty("consentOptIn", 0);
        record.addProperty("prescriptionSignature", "");
        record.addProperty("version", "1");
        record.addProperty("note", "");
        JsonObject patientData = new JsonObject();
        for (JsonObject p : s.table("telePatients")) {
            if (p.get("patientId").getAsString().equals(patientId)) {
                patientData.addProperty("username", str(p, "username"));
                patientData.addProperty("sex", str(p, "gender"));
            }
        }
        record.add("patientData", patientData);
        record.add("media", new JsonArray());
        record.add("medicineArray", new JsonArray());
        record.add("testArray", new JsonArray());
        JsonArray comments = new JsonArray();
        JsonObject session = sessionId == null ? null : find(doctorUserId, sessionId);
        if (session != null) {
            comments = session.getAsJsonArray("sessionComments");
        }
        record.add("sessionComments", comments);
        return record;
    }

    private void fillUploaded(JsonObject record, StubServer.Request r) {
        record.addProperty("recordName", r.get("recordName").trim());
        record.addProperty("recordDescription", r.get("recordDescription"));
        record.addProperty("recordType", Integer.parseInt(r.get("recordType").isEmpty() ? "1" : r.get("recordType")));
        record.addProperty("consentOptIn", Integer.parseInt(r.get("consentOptIn").isEmpty() ? "0" : r.get("consentOptIn")));
        for (StubServer.Upload upload : r.files.values()) {
            JsonObject media = new JsonObject();
            media.addProperty("id", s.nextId("teleMedia"));
            media.addProperty("recordId", record.get("id").getAsString());
            media.addProperty("recordType", upload.contentType.startsWith("image") ? 0 : 1);
            media.addProperty("mediaPath", s.saveMedia(upload));
            record.getAsJsonArray("media").add(media);
        }
    }

    /** A patient's records of one record type, of one session when sessionId is given. */
    private JsonObject records(String patientId, String sessionId, int recordType) {
        JsonArray data = new JsonArray();
        for (JsonObject record : s.table("teleRecords")) {
            if (record.get("patientId").getAsString().equals(patientId)
                    && (sessionId == null || sessionId.equals(record.get("sessionId").getAsString()))
                    && record.get("recordType").getAsInt() == recordType) {
                data.add(record);
            }
        }
        JsonObject answer = data.size() > 0 ? StubServer.success("Records") : StubServer.failure("No records");
        answer.add("data", data);
        return answer;
    }

    private JsonObject record(String id) {
        for (JsonObject record : s.table("teleRecords")) {
            if (record.get("id").getAsString().equals(id)) {
                return record;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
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
