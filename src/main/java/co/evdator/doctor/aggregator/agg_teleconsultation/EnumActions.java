/*
 * Names the teleconsultation actions as enum constants, each paired with a fixed string that
 * getAction returns. The strings do not always follow the constant names: ACTION_CREATE_SESSION
 * maps to "createNewSession" and ACTION_GET_HEALTH_RECORD maps to "getRecords". Code that needs
 * the string must therefore call getAction rather than name().
 */
package co.evdator.doctor.aggregator.agg_teleconsultation;

public enum EnumActions {

    ACTION_GET_SESSION_DATA("getSessionData"),

    ACTION_GET_PATIENT_DATA("getPatientData"),

    ACTION_ADD_PATIENT_DATA("addPatientData"),

    ACTION_FETCH_SENT_TEXT_MESSAGES("fetchSentTextMessages"),

    ACTION_CREATE_SESSION("createNewSession"),

    ACTION_ADD_HEALTH_RECORD("addRecord"),

    ACTION_GET_PRESCRIPTIONS("getPrescription"),

    ACTION_UPDATE_PRESCRIPTION("updatePrescription"),

    ACTION_DELETE_PRESCRIPTION("deletePrescription"),

    ACTION_GET_DOC_DATA("getDocData"),

    ACTION_ADD_SIGNATURE("addSignature"),

    ACTION_INIT_DOCTOR_SESSION("sessionStartDoctor"),

    ACTION_GET_MEDICAL_TESTS("getInfedisTest"),

    ACTION_GET_PATIENT_BY_DOCTOR("getPatientByDoctor"),

    ACTION_ADD_PATIENT_BY_DOCTOR("addPatientByDoctor"),

    ACTION_ADD_SESSION_COMMENT("addSessionComment"),

    ACTION_GET_HEALTH_RECORD("getRecords"),

    ACTION_GET_SESSION_DATA_PATIENT("getSessionDataPatient"),

    ACTION_GET_DRUG_DATA("getNrcesDrug"),

    ACTION_CREATE_CHAT("createChat"),

    ACTION_SEND_CHAT_MESSAGE("sendMessage"),

    ACTION_SEND_CHAT_MEDIA_MESSAGE("sendMessageMultiMedia"),

    ACTION_LOAD_CHAT_MESSAGES("loadChatMessagesDoctor"),

    ACTION_DELETE_CHAT_MESSAGES("deleteChatMessage"),

    ACTION_ADD_CHAT_CONSENT("addChatConsentDoctor"),

    ACTION_UPDATE_LAST_READ_MESSAGE("updateLastReadMessageIdDoctor");


    /**
     * Set once by the constructor and never changed afterwards.
     */
    private final String action;

    EnumActions(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
