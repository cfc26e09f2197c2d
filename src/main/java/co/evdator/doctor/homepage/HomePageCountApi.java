/*
 * Describes the JSON returned for the home page counts so Gson can build it: HomePageApiResponse
 * is the top-level object, and its data, cp_case_data and ls_case_data arrays are read into
 * AppActivation, CpCaseDatum and LsCaseDatum items. The outer class only groups these types and
 * holds no state. Every count is kept as a String, so callers parse numbers themselves and must
 * allow null when a key is missing. All four types are non-static inner classes, so code outside
 * Gson can create one only through an instance of HomePageCountApi.
 */
package co.evdator.doctor.homepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageCountApi {

    /**
     * Java field names mix camelCase and snake_case, and each getter and setter repeats whichever
     * spelling its field uses.
     */
    public class HomePageApiResponse {

        /**
         * Boxed Integer, so it is null rather than 0 when the response has no success key;
         * unboxing it without a null check would throw.
         */
        @SerializedName("success")
        @Expose
        private Integer success;
        @SerializedName("btc_count")
        @Expose
        private String btcCount;
        @SerializedName("advisory_board")
        @Expose
        private String advisory_board;
        /**
         * Items of the data array; null when the key is absent, since Gson does not replace a
         * missing array with an empty list.
         */
        @SerializedName("data")
        @Expose
        private List<AppActivation> data = null;
        /**
         * The Java name differs from the JSON key social_post_count; getSocialCount returns it.
         */
        @SerializedName("social_post_count")
        @Expose
        private String socialCount;
        /**
         * These keys are camelCase in the JSON, unlike most keys in this response.
         */
        @SerializedName("quizCount")
        @Expose
        private String quizCount;
        @SerializedName("conferenceCount")
        @Expose
        private String conferenceCount;
        @SerializedName("cmeCount")
        @Expose
        private String cmeCount;



        @SerializedName("btcTotalCount")
        @Expose
        private String btcTotalCount;

        /**
         * cp_case_data and ls_case_data have identical item shapes but separate Java types, so
         * each list keeps its own element type.
         */
        @SerializedName("cp_case_data")
        @Expose
        private List<CpCaseDatum> cpCaseData = null;

        @SerializedName("point_message")
        @Expose
        private String point_message;

        @SerializedName("point_difference")
        @Expose
        private String point_difference;

        /**
         * Held as raw text; nothing in this class parses it as a date.
         */
        @SerializedName("subscription_valid_upto")
        @Expose
        private String subscription_valid_upto;

        @SerializedName("ls_case_data")
        @Expose
        private List<LsCaseDatum> lsCaseData = null;

        /**
         * subscription_time and subscription_time_left are separate keys; neither is computed from
         * the other here.
         */
        @SerializedName("subscription_time")
        @Expose
        private String subscriptionTime;

        @SerializedName("subscription_time_left")
        @Expose
        private String subscriptionTimeLeft;

        /**
         * The accessors for pastCasesTotalCount come before its field; Java lets a method use a
         * field declared later in the class.
         */
        public String getPastCasesTotalCount() {
            return pastCasesTotalCount;
        }

        public void setPastCasesTotalCount(String pastCasesTotalCount) {
            this.pastCasesTotalCount = pastCasesTotalCount;
        }

        /**
         * pastCasesTotalCount, past_case_count and past_cases_count are three distinct JSON keys
         * held in three fields, so a caller must pick the getter for the key the server sends.
         */
        @SerializedName("pastCasesTotalCount")
        @Expose
        private String pastCasesTotalCount;

        public String getPast_case_count() {
            return past_case_count;
        }

        public void setPast_case_count(String past_case_count) {
            this.past_case_count = past_case_count;
        }

        @SerializedName("past_case_count")
        @Expose
        private String past_case_count;

        public String getBtcCount() {
            return btcCount;
        }

        public void setBtcCount(String btcCount) {
            this.btcCount = btcCount;
        }

        public String getAdvisory_board() {
            return advisory_board;
        }

        public void setAdvisory_board(String advisory_board) {
            this.advisory_board = advisory_board;
        }

        public List<AppActivation> getData() {
            return data;
        }

        /**
         * Stores the list reference as given, without copying.
         */
        public void setData(List<AppActivation> data) {
            this.data = data;
        }

        public String getQuizCount() {
            return quizCount;
        }

        public void setQuizCount(String quizCount) {
            this.quizCount = quizCount;
        }

        public String getConferenceCount() {
            return conferenceCount;
        }

        public void setConferenceCount(String conferenceCount) {
            this.conferenceCount = conferenceCount;
        }

        public String getCmeCount() {
            return cmeCount;
        }

        public void setCmeCount(String cmeCount) {
            this.cmeCount = cmeCount;
        }

        /**
         * Field for past_cases_count, declared between accessors; getPastCasesCount and
         * setPastCasesCount further down use it.
         */
        @SerializedName("past_cases_count")
        @Expose
        private String pastCasesCount;

        public String getBtcTotalCount() {
            return btcTotalCount;
        }

        public void setBtcTotalCount(String btcTotalCount) {
            this.btcTotalCount = btcTotalCount;
        }

        public String getPoint_message() {
            return point_message;
        }

        public void setPoint_message(String point_message) {
            this.point_message = point_message;
        }

        public String getPoint_difference() {
            return point_difference;
        }

        public void setPoint_difference(String point_difference) {
            this.point_difference = point_difference;
        }

        public String getSubscription_valid_upto() {
            return subscription_valid_upto;
        }

        public void setSubscription_valid_upto(String subscription_valid_upto) {
            this.subscription_valid_upto = subscription_valid_upto;
        }

        public List<LsCaseDatum> getLsCaseData() {
            return lsCaseData;
        }

        public void setLsCaseData(List<LsCaseDatum> lsCaseData) {
            this.lsCaseData = lsCaseData;
        }

        public Integer getSuccess() {
            return success;
        }

        public void setSuccess(Integer success) {
            this.success = success;
        }

        public String getSubscriptionTime() {
            return subscriptionTime;
        }

        public void setSubscriptionTime(String subscriptionTime) {
            this.subscriptionTime = subscriptionTime;
        }

        public String getSocialCount() {
            return socialCount;
        }

        public void setSocialCount(String socialCount) {
            this.socialCount = socialCount;
        }

        public List<CpCaseDatum> getCpCaseData() {
            return cpCaseData;
        }

        public void setCpCaseData(List<CpCaseDatum> cpCaseData) {
            this.cpCaseData = cpCaseData;
        }

        public String getPastCasesCount() {
            return pastCasesCount;
        }

        public void setPastCasesCount(String pastCasesCount) {
            this.pastCasesCount = pastCasesCount;
        }

        public String getSubscriptionTimeLeft() {
            return subscriptionTimeLeft;
        }

        public void setSubscriptionTimeLeft(String subscriptionTimeLeft) {
            this.subscriptionTimeLeft = subscriptionTimeLeft;
        }
    }
    /**
     * One element of the data array; its keys are snake_case and all values are Strings, including
     * subscription_status.
     */
    public class AppActivation {

        @SerializedName("message_count")
        @Expose
        private String messageCount;
        @SerializedName("postcount")
        @Expose
        private String postcount;
        @SerializedName("follow_count")
        @Expose
        private String followCount;
        @SerializedName("subscription_status")
        @Expose
        private String subscriptionStatus;
        /**
         * btc_count also appears at the top level of the response; the two are read into separate
         * fields and are not linked.
         */
        @SerializedName("btc_count")
        @Expose
        private String btcCount;
        /**
         * The item key is cme_count, while the top-level key is cmeCount; each class reads only
         * its own spelling.
         */
        @SerializedName("cme_count")
        @Expose
        private String cmeCount;

        @SerializedName("conference_count")
        @Expose
        private String conferenceCount;
        @SerializedName("quiz_count")
        @Expose
        private String quizCount;

        public String getConferenceCount() {
            return conferenceCount;
        }

        public void setConferenceCount(String conferenceCount) {
            this.conferenceCount = conferenceCount;
        }

        public String getPostcount() {
            return postcount;
        }

        public void setPostcount(String postcount) {
            this.postcount = postcount;
        }

        public String getFollowCount() {
            return followCount;
        }

        public void setFollowCount(String followCount) {
            this.followCount = followCount;
        }

        public String getBtcCount() {
            return btcCount;
        }

        public void setBtcCount(String btcCount) {
            this.btcCount = btcCount;
        }

        public String getSubscriptionStatus() {
            return subscriptionStatus;
        }

        public void setSubscriptionStatus(String subscriptionStatus) {
            this.subscriptionStatus = subscriptionStatus;
        }

        public String getCmeCount() {
            return cmeCount;
        }

        public void setCmeCount(String cmeCount) {
            this.cmeCount = cmeCount;
        }

        public String getQuizCount() {
            return quizCount;
        }

        public void setQuizCount(String quizCount) {
            this.quizCount = quizCount;
        }

        public String getMessageCount() {
            return messageCount;
        }

        public void setMessageCount(String messageCount) {
            this.messageCount = messageCount;
        }

    }

    /**
     * One element of cp_case_data, pairing a live_case_thread_id with a msg_count, both kept as
     * Strings.
     */
    public class CpCaseDatum {

        @SerializedName("live_case_thread_id")
        @Expose
        private String liveCaseThreadId;
        @SerializedName("msg_count")
        @Expose
        private String msgCount;

        public String getLiveCaseThreadId() {
            return liveCaseThreadId;
        }

        public void setLiveCaseThreadId(String liveCaseThreadId) {
            this.liveCaseThreadId = liveCaseThreadId;
        }

        /**
         * Returned as text; a caller converting it with Integer.parseInt must handle null and
         * non-numeric values.
         */
        public String getMsgCount() {
            return msgCount;
        }

        public void setMsgCount(String msgCount) {
            this.msgCount = msgCount;
        }

    }


    /**
     * Same keys as CpCaseDatum but a separate type for ls_case_data, so a change to one does not
     * affect the other.
     */
    public class LsCaseDatum {

        @SerializedName("live_case_thread_id")
        @Expose
        private String liveCaseThreadId;
        @SerializedName("msg_count")
        @Expose
        private String msgCount;

        public String getLiveCaseThreadId() {
            return liveCaseThreadId;
        }

        public void setLiveCaseThreadId(String liveCaseThreadId) {
            this.liveCaseThreadId = liveCaseThreadId;
        }

        public String getMsgCount() {
            return msgCount;
        }

        public void setMsgCount(String msgCount) {
            this.msgCount = msgCount;
        }

    }
}
