/*
 * Describes the JSON body of a home screen request as a tree of Gson-mapped objects.
 * HomeScreenResponse is the root: its fields hold single RazorpayKeys and UserData objects, plus
 * lists of Ads, HealthTips, Quiz, News, LearningSeries, Case, HomeScreenDatum, ConferenceEvent,
 * Video, AppActivationDatum, Book and Article entries. Gson fills fields by reflection, using the
 * key in @SerializedName where one is given, so the getters and setters play no part in parsing
 * and serve only the code that reads or edits the result afterwards. No type holds logic or checks
 * any value, and nearly every field is a String, so counts, flags and dates arrive as text that
 * callers must parse. The nested types are all non-static inner classes of HomeScreen, which has
 * no fields of its own.
 */
package co.evdator.doctor.aggregator.homescreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Holds no state and groups the inner classes below. Because each nested type is an inner,
 * non-static class, code that builds one by hand needs an enclosing instance, for example new
 * HomeScreen().new Quiz(), rather than new Quiz() from outside this class.
 */
public class HomeScreen {

    /**
     * Object read from the response key "razorpayKeys" and holding two strings. Nothing checks
     * that either value is present, so both getters return null when the server omits a key or
     * sends JSON null for it.
     */
    public class RazorpayKeys {

        /**
         * Filled only from the exact key "apiKey". Gson matches keys case-sensitively, so a key
         * spelled "apikey" or "ApiKey" leaves this field null without any error.
         */
        @SerializedName("apiKey")
        @Expose
        private String apiKey;
        /**
         * Paired with apiKey above but mapped independently, so a response can carry one of the
         * two values and not the other.
         */
        @SerializedName("apiSecret")
        @Expose
        private String apiSecret;

        public String getApiKey() {
            return apiKey;
        }

        /**
         * Like every setter in this file, this stores the given value as is, null included, and
         * does no trimming or validation.
         */
        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        public String getApiSecret() {
            return apiSecret;
        }

        public void setApiSecret(String apiSecret) {
            this.apiSecret = apiSecret;
        }

    }

    /**
     * One entry of the "ads" array. Every value, id included, keeps the raw text the server sent.
     * Gson skips any key in the entry that has no matching field, so extra server keys do not
     * break parsing.
     */
    public class Ads {

        /**
         * Text whose format is not interpreted here; it is passed through exactly as received.
         */
        @SerializedName("offers")
        @Expose
        private String offers;
        @SerializedName("clientLogo")
        @Expose
        private String clientLogo;

        @SerializedName("imagePath")
        @Expose
        private String imagePath;

        @SerializedName("webUrl")
        @Expose
        private String webUrl;

        /**
         * Held as text. If the server sends the JSON number 42, Gson's string adapter stores "42",
         * so lookups by id must compare strings or parse first.
         */
        @SerializedName("id")
        @Expose
        private String id;

        public String getOffers() {
            return offers;
        }

        public void setOffers(String offers) {
            this.offers = offers;
        }

        public String getClientLogo() {
            return clientLogo;
        }

        public void setClientLogo(String clientLogo) {
            this.clientLogo = clientLogo;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        /**
         * Same key name as Video.webUrl and the others, but each class reads it from its own
         * entry, and nothing links an ad to any other item.
         */
        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }

    /**
     * One entry of "healthTips". The date stays an unparsed string, so sorting or formatting by
     * date is left to the caller, and a malformed date cannot fail the parse.
     */
    public class HealthTips {

        @SerializedName("date")
        @Expose
        private String date;

        @SerializedName("summary")
        @Expose
        private String summary;

        @SerializedName("postType")
        @Expose
        private String postType;

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("pagelink")
        @Expose
        private String pagelink;

        /**
         * A plain string with no path handling applied; whatever the server sends is returned
         * unchanged by getDataPath.
         */
        @SerializedName("dataPath")
        @Expose
        private String dataPath;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getPostType() {
            return postType;
        }

        public void setPostType(String postType) {
            this.postType = postType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPagelink() {
            return pagelink;
        }

        public void setPagelink(String pagelink) {
            this.pagelink = pagelink;
        }

        public String getDataPath() {
            return dataPath;
        }

        public void setDataPath(String dataPath) {
            this.dataPath = dataPath;
        }

    }

    /**
     * One entry of "videos". Its keys are the same twelve that News uses, plus fromYouTube. It is
     * a separate class, so a field added to News does not appear here.
     */
    public class Video {

        @SerializedName("identifier")
        @Expose
        private String identifier;
        @SerializedName("abstract")
        @Expose
        private String _abstract;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Kept as text, separate from publicationDate below. The two are filled from different
         * keys and nothing compares them.
         */
        @SerializedName("onlineDate")
        @Expose
        private String onlineDate;
        @SerializedName("categoryType")
        @Expose
        private String categoryType;
        @SerializedName("speciality")
        @Expose
        private String speciality;
        @SerializedName("pdfUrl")
        @Expose
        private String pdfUrl;

        /**
         * A String rather than a boolean. Gson's string adapter turns JSON true into "true" and
         * the number 1 into "1", so callers must decide which spellings mean the item is from that
         * source.
         */
        @SerializedName("fromYouTube")
        @Expose
        private String fromYouTube;

        @SerializedName("webUrl")
        @Expose
        private String webUrl;

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("publicationName")
        @Expose
        private String publicationName;

        @SerializedName("publicationDate")
        @Expose
        private String publicationDate;

        /**
         * A single string even when several names are listed. Any splitting into individual
         * authors happens outside this class.
         */
        @SerializedName("authors")
        @Expose
        private String authors;

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        /**
         * Reads the underscored field; JSON and Java names differ only because of the reserved
         * word.
         */
        public String getAbstract() {
            return _abstract;
        }

        public void setAbstract(String _abstract) {
            this._abstract = _abstract;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOnlineDate() {
            return onlineDate;
        }

        public void setOnlineDate(String onlineDate) {
            this.onlineDate = onlineDate;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }

        public String getFromYouTube() {
            return fromYouTube;
        }

        public void setFromYouTube(String fromYouTube) {
            this.fromYouTube = fromYouTube;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPublicationName() {
            return publicationName;
        }

        public void setPublicationName(String publicationName) {
            this.publicationName = publicationName;
        }

        public String getPublicationDate() {
            return publicationDate;
        }

        public void setPublicationDate(String publicationDate) {
            this.publicationDate = publicationDate;
        }

        public String getAuthors() {
            return authors;
        }

        public void setAuthors(String authors) {
            this.authors = authors;
        }

    }

    /**
     * The single object under "userData". The activity, login, subscription and existence values
     * are all strings, so a check on any of them compares text, and a missing key yields null
     * rather than a false value.
     */
    public class UserData {

        /**
         * Accessed through getuserActive and setuserActive, with a lower-case u. Callers must use
         * that exact spelling, while the JSON key stays "userActive" whatever the methods are
         * called.
         */
        @SerializedName("userActive")
        @Expose
        private String userActive;

        @SerializedName("keepLoggedIn")
        @Expose
        private String keepLoggedIn;

        /**
         * The JSON key keeps its "is" prefix. The accessors are getIsSubscribed and
         * setIsSubscribed, not the isX form a boolean property would use.
         */
        @SerializedName("isSubscribed")
        @Expose
        private String isSubscribed;

        /**
         * Separate from subscriptionValidUpto below. Both are unparsed text, and no code here
         * checks that one comes before the other.
         */
        @SerializedName("subscribeAt")
        @Expose
        private String subscribeAt;

        @SerializedName("userExists")
        @Expose
        private String userExists;

        @SerializedName("speciality")
        @Expose
        private String speciality;

        /**
         * The same key also appears in HomeScreenDatum. The two copies are parsed from different
         * places in the response, and nothing keeps them equal.
         */
        @SerializedName("subscriptionValidUpto")
        @Expose
        private String subscriptionValidUpto;

        @SerializedName("advisoryBoard")
        @Expose
        private String advisoryBoard;

        @SerializedName("profileImage")
        @Expose
        private String profileImage;

        @SerializedName("userName")
        @Expose
        private String userName;

        /**
         * Text, not a number. Arithmetic on points needs a parse first, and a value such as "12.5"
         * would make Integer.parseInt throw NumberFormatException.
         */
        @SerializedName("walletPoints")
        @Expose
        private String walletPoints;

        /**
         * Only the JSON key "messageAndroid" fills this field. Its accessors are named getMessage
         * and setMessage, so a plain "message" key inside userData is ignored, and the top-level
         * HomeScreenResponse.message is a different value.
         */
        @SerializedName("messageAndroid")
        @Expose
        private String messageAndroid;

        /**
         * Text like walletPoints. It is not derived from walletPoints or any other field here; it
         * holds whatever the server computed.
         */
        @SerializedName("pointDifference")
        @Expose
        private String pointDifference;

        /**
         * Gson never calls this; it writes the field directly. Renaming the method therefore
         * changes nothing in parsing, but it does break every caller that uses this spelling.
         */
        public String getuserActive() {
            return userActive;
        }

        public void setuserActive(String userActive) {
            this.userActive = userActive;
        }

        public String getKeepLoggedIn() {
            return keepLoggedIn;
        }

        public void setKeepLoggedIn(String keepLoggedIn) {
            this.keepLoggedIn = keepLoggedIn;
        }

        public String getIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(String isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public String getSubscribeAt() {
            return subscribeAt;
        }

        public void setSubscribeAt(String subscribeAt) {
            this.subscribeAt = subscribeAt;
        }

        public String getUserExists() {
            return userExists;
        }

        public void setUserExists(String userExists) {
            this.userExists = userExists;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public String getSubscriptionValidUpto() {
            return subscriptionValidUpto;
        }

        public void setSubscriptionValidUpto(String subscriptionValidUpto) {
            this.subscriptionValidUpto = subscriptionValidUpto;
        }

        public String getAdvisoryBoard() {
            return advisoryBoard;
        }

        public void setAdvisoryBoard(String advisoryBoard) {
            this.advisoryBoard = advisoryBoard;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public void setProfileImage(String profileImage) {
            this.profileImage = profileImage;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWalletPoints() {
            return walletPoints;
        }

        public void setWalletPoints(String walletPoints) {
            this.walletPoints = walletPoints;
        }

        /**
         * The getter name and the field name differ on purpose of the mapping above. A search for
         * "messageAndroid" in caller code will not find the uses of this method.
         */
        public String getMessage() {
            return messageAndroid;
        }

        public void setMessage(String message) {
            this.messageAndroid = message;
        }

        public String getPointDifference() {
            return pointDifference;
        }

        public void setPointDifference(String pointDifference) {
            this.pointDifference = pointDifference;

        }

    }

    /**
     * One entry of "quiz". The status, deletion, upcoming and reward values are all kept as text,
     * and nothing here removes or filters entries, whatever isDeleted or quizStatus hold.
     */
    public class Quiz {

        /**
         * One of two identifiers in this entry, the other being quizUniqueId. They come from
         * separate keys and neither is checked against the other.
         */
        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("quizTitle")
        @Expose
        private String quizTitle;

        @SerializedName("quizLink")
        @Expose
        private String quizLink;

        @SerializedName("quizImage")
        @Expose
        private String quizImage;

        @SerializedName("createdAt")
        @Expose
        private String createdAt;

        /**
         * Text whose allowed values are not defined here. Any mapping to a state must be done by
         * the reader, with null meaning the key was missing.
         */
        @SerializedName("quizUpcomingStatus")
        @Expose
        private String quizUpcomingStatus;

        /**
         * A string despite the Id suffix. A numeric JSON value such as 7 is stored as "7".
         */
        @SerializedName("specialityId")
        @Expose
        private String specialityId;

        @SerializedName("quizStatus")
        @Expose
        private String quizStatus;

        /**
         * Kept as received. It is not converted to a boolean, so "0", "false" and null all count
         * as distinct values here.
         */
        @SerializedName("isDeleted")
        @Expose
        private String isDeleted;

        /**
         * Text rather than a number. Summing rewards across quizzes needs parsing each one, and a
         * null reward must be handled first.
         */
        @SerializedName("quizReward")
        @Expose
        private String quizReward;

        @SerializedName("quizUniqueId")
        @Expose
        private String quizUniqueId;

        /**
         * The coupon fields are declared last but their accessors come first. Gson maps by key,
         * not by declaration order, so the ordering has no effect on parsing.
         */
        @SerializedName("couponImage")
        @Expose
        private String couponImage;

        @SerializedName("couponText")
        @Expose
        private String couponText;

        public String getCouponImage() {
            return couponImage;
        }

        public void setCouponImage(String couponImage) {
            this.couponImage = couponImage;
        }

        public String getCouponText() {
            return couponText;
        }

        public void setCouponText(String couponText) {
            this.couponText = couponText;
        }

        public String getQuizUpcomingStatus() {
            return quizUpcomingStatus;
        }

        public void setQuizUpcomingStatus(String quizUpcomingStatus) {
            this.quizUpcomingStatus = quizUpcomingStatus;
        }

        public String getQuizLink() {
            return quizLink;
        }

        public void setQuizLink(String quizLink) {
            this.quizLink = quizLink;
        }

        public String getQuizTitle() {
            return quizTitle;
        }

        public void setQuizTitle(String quizTitle) {
            this.quizTitle = quizTitle;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getQuizImage() {
            return quizImage;
        }

        public void setQuizImage(String quizImage) {
            this.quizImage = quizImage;
        }

        public String getQuizUniqueId() {
            return quizUniqueId;
        }

        public void setQuizUniqueId(String quizUniqueId) {
            this.quizUniqueId = quizUniqueId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuizReward() {
            return quizReward;
        }

        public void setQuizReward(String quizReward) {
            this.quizReward = quizReward;
        }

        public String getSpecialityId() {
            return specialityId;
        }

        public void setSpecialityId(String specialityId) {
            this.specialityId = specialityId;
        }

        public String getQuizStatus() {
            return quizStatus;
        }

        public void setQuizStatus(String quizStatus) {
            this.quizStatus = quizStatus;
        }

    }

    /**
     * One entry of "news". Its key set matches Book and Article exactly, yet each is its own
     * class, so a change to one is not carried to the others.
     */
    public class News {

        @SerializedName("identifier")
        @Expose
        private String identifier;
        /**
         * Uses the same underscore mapping for the reserved word as Video; the JSON key is still
         * "abstract".
         */
        @SerializedName("abstract")
        @Expose
        private String _abstract;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("onlineDate")
        @Expose
        private String onlineDate;
        @SerializedName("categoryType")
        @Expose
        private String categoryType;
        @SerializedName("speciality")
        @Expose
        private String speciality;
        /**
         * Separate from webUrl. Either link may be null on a given item, and nothing here chooses
         * between them.
         */
        @SerializedName("pdfUrl")
        @Expose
        private String pdfUrl;

        @SerializedName("webUrl")
        @Expose
        private String webUrl;

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("publicationName")
        @Expose
        private String publicationName;

        @SerializedName("publicationDate")
        @Expose
        private String publicationDate;

        @SerializedName("authors")
        @Expose
        private String authors;

        /**
         * The accessor order differs from the field order. This only affects reading the source,
         * not parsing.
         */
        public String getOnlineDate() {
            return onlineDate;
        }

        public void setOnlineDate(String onlineDate) {
            this.onlineDate = onlineDate;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAbstract() {
            return _abstract;
        }

        public void setAbstract(String _abstract) {
            this._abstract = _abstract;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublicationName() {
            return publicationName;
        }

        public void setPublicationName(String publicationName) {
            this.publicationName = publicationName;
        }

        public String getPublicationDate() {
            return publicationDate;
        }

        public void setPublicationDate(String publicationDate) {
            this.publicationDate = publicationDate;
        }

        public String getAuthors() {
            return authors;
        }

        public void setAuthors(String authors) {
            this.authors = authors;
        }

    }

    /**
     * One entry of "learningSeries", declared Serializable unlike most siblings. Its JSON keys mix
     * styles: capitalised (Name, Image, City), snake_case (total_views, is_lock) and camelCase
     * (liveAtTime). Since Gson matches keys exactly, each annotation must keep the server's
     * spelling even though the Java fields are normalised to camelCase.
     */
    public class LearningSeries implements Serializable {

        @SerializedName("date")
        @Expose
        private String date;

        /**
         * Read from the capitalised key "LastMsg". A lower-case "lastMsg" in the payload would be
         * ignored.
         */
        @SerializedName("LastMsg")
        @Expose
        private String lastMsg;
        @SerializedName("likestatus")
        @Expose
        private String likestatus;
        /**
         * An Integer, unlike the string counters beside it. Gson accepts 120 or "120" here, but a
         * non-numeric value makes the whole fromJson call fail with JsonSyntaxException. A missing
         * key leaves null, and unboxing that into an int throws NullPointerException.
         */
        @SerializedName("total_views")
        @Expose
        private Integer totalViews;
        @SerializedName("isActive")
        @Expose
        private String isActive;
        @SerializedName("Image")
        @Expose
        private String image;
        /**
         * Kept apart from liveAtDate and liveAt. Three separate keys describe the timing, and
         * nothing combines or cross-checks them.
         */
        @SerializedName("liveAtTime")
        @Expose
        private String liveAtTime;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("liveAtDate")
        @Expose
        private String liveAtDate;
        @SerializedName("caseId")
        @Expose
        private String caseId;
        /**
         * "from" is a legal Java identifier, so it needs no underscore, unlike abstract in the
         * other classes.
         */
        @SerializedName("from")
        @Expose
        private String from;
        @SerializedName("id")
        @Expose
        private String id;
        /**
         * Read from "Speciality" with a capital S, while doctorSpeciality and doctorsSpeciality
         * below read two further keys. All three are independent.
         */
        @SerializedName("Speciality")
        @Expose
        private String speciality;
        @SerializedName("exit_group")
        @Expose
        private String exitGroup;
        /**
         * A string, while totalViews is an Integer. Counts in this class need different handling
         * depending on the field.
         */
        @SerializedName("total_msg_count")
        @Expose
        private String totalMsgCount;
        @SerializedName("is_followed")
        @Expose
        private String isFollowed;
        @SerializedName("City")
        @Expose
        private String city;
        /**
         * A string, so a value like "1,024" would be kept verbatim and would not parse with
         * Integer.parseInt.
         */
        @SerializedName("total_likes")
        @Expose
        private String totalLikes;
        @SerializedName("adminName")
        @Expose
        private String adminName;
        /**
         * Read from "Uid". UidGroup further down is a different key and fills a different field.
         */
        @SerializedName("Uid")
        @Expose
        private String uid;
        @SerializedName("groupName")
        @Expose
        private String groupName;
        /**
         * An Integer here, while Case.is_lock reads the same key "is_lock" as a String. The same
         * server value needs different comparisons in the two classes, for example 1 versus "1".
         */
        @SerializedName("is_lock")
        @Expose
        private Integer isLock;
        @SerializedName("adminUid")
        @Expose
        private String adminUid;
        @SerializedName("virtualKeyword")
        @Expose
        private String virtualKeyword;
        @SerializedName("authors")
        @Expose
        private String authors;
        @SerializedName("caseDate")
        @Expose
        private String caseDate;
        /**
         * Read from "groupDetails". The separate key "Gdetails" fills gdetails below, and the two
         * are never merged.
         */
        @SerializedName("groupDetails")
        @Expose
        private String groupDetails;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Distinct from doctorsSpeciality below, which reads the key "doctorsSpeciality" with an
         * extra s. Either, both or neither may be filled.
         */
        @SerializedName("DoctorSpeciality")
        @Expose
        private String doctorSpeciality;
        /**
         * An Integer, under the same rules as totalViews: numeric text is accepted, other text
         * fails the whole parse, and absence leaves null.
         */
        @SerializedName("category_id")
        @Expose
        private Integer categoryId;
        @SerializedName("Gdetails")
        @Expose
        private String gdetails;
        @SerializedName("doctorsSpeciality")
        @Expose
        private String doctorsSpeciality;
        @SerializedName("UidGroup")
        @Expose
        private String uidGroup;
        @SerializedName("liveCaseThreadId")
        @Expose
        private String liveCaseThreadId;
        /**
         * Snake_case key "case_type", matching Case.case_type. Here it sits behind camelCase
         * accessors.
         */
        @SerializedName("case_type")
        @Expose
        private String caseType;
        @SerializedName("Admin")
        @Expose
        private String admin;
        @SerializedName("url")
        @Expose
        private String url;
        /**
         * Capitalised key "LiveAt"; Case reads its own timing from the lower-case "liveat".
         */
        @SerializedName("LiveAt")
        @Expose
        private String liveAt;
        @SerializedName("msgCount")
        @Expose
        private String msgCount;
        /**
         * Capitalised key "CreatedAt", while Quiz and ConferenceEvent use "createdAt" and Case
         * uses "createdat". Each class must keep its own spelling.
         */
        @SerializedName("CreatedAt")
        @Expose
        private String createdAt;

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getLastMsg() {
            return lastMsg;
        }

        public void setLastMsg(String lastMsg) {
            this.lastMsg = lastMsg;
        }

        public String getLikestatus() {
            return likestatus;
        }

        public void setLikestatus(String likestatus) {
            this.likestatus = likestatus;
        }

        /**
         * Returns the boxed value, which is null when the key was absent. Assigning it to an int
         * without a null check throws.
         */
        public Integer getTotalViews() {
            return totalViews;
        }

        public void setTotalViews(Integer totalViews) {
            this.totalViews = totalViews;
        }

        public String getIsActive() {
            return isActive;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLiveAtTime() {
            return liveAtTime;
        }

        public void setLiveAtTime(String liveAtTime) {
            this.liveAtTime = liveAtTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLiveAtDate() {
            return liveAtDate;
        }

        public void setLiveAtDate(String liveAtDate) {
            this.liveAtDate = liveAtDate;
        }

        public String getCaseId() {
            return caseId;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public String getExitGroup() {
            return exitGroup;
        }

        public void setExitGroup(String exitGroup) {
            this.exitGroup = exitGroup;
        }

        public String getTotalMsgCount() {
            return totalMsgCount;
        }

        public void setTotalMsgCount(String totalMsgCount) {
            this.totalMsgCount = totalMsgCount;
        }

        public String getIsFollowed() {
            return isFollowed;
        }

        public void setIsFollowed(String isFollowed) {
            this.isFollowed = isFollowed;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getTotalLikes() {
            return totalLikes;
        }

        public void setTotalLikes(String totalLikes) {
            this.totalLikes = totalLikes;
        }

        public String getAdminName() {
            return adminName;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        /**
         * Boxed like getTotalViews, so null is possible. Compare with equals or check for null
         * before unboxing.
         */
        public Integer getIsLock() {
            return isLock;
        }

        public void setIsLock(Integer isLock) {
            this.isLock = isLock;
        }

        public String getAdminUid() {
            return adminUid;
        }

        public void setAdminUid(String adminUid) {
            this.adminUid = adminUid;
        }

        public String getVirtualKeyword() {
            return virtualKeyword;
        }

        public void setVirtualKeyword(String virtualKeyword) {
            this.virtualKeyword = virtualKeyword;
        }

        public String getAuthors() {
            return authors;
        }

        public void setAuthors(String authors) {
            this.authors = authors;
        }

        public String getCaseDate() {
            return caseDate;
        }

        public void setCaseDate(String caseDate) {
            this.caseDate = caseDate;
        }

        public String getGroupDetails() {
            return groupDetails;
        }

        public void setGroupDetails(String groupDetails) {
            this.groupDetails = groupDetails;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDoctorSpeciality() {
            return doctorSpeciality;
        }

        public void setDoctorSpeciality(String doctorSpeciality) {
            this.doctorSpeciality = doctorSpeciality;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;
        }

        public String getGdetails() {
            return gdetails;
        }

        public void setGdetails(String gdetails) {
            this.gdetails = gdetails;
        }

        public String getDoctorsSpeciality() {
            return doctorsSpeciality;
        }

        public void setDoctorsSpeciality(String doctorsSpeciality) {
            this.doctorsSpeciality = doctorsSpeciality;
        }

        public String getUidGroup() {
            return uidGroup;
        }

        public void setUidGroup(String uidGroup) {
            this.uidGroup = uidGroup;
        }

        public String getLiveCaseThreadId() {
            return liveCaseThreadId;
        }

        public void setLiveCaseThreadId(String liveCaseThreadId) {
            this.liveCaseThreadId = liveCaseThreadId;
        }

        public String getCaseType() {
            return caseType;
        }

        public void setCaseType(String caseType) {
            this.caseType = caseType;
        }

        public String getAdmin() {
            return admin;
        }

        public void setAdmin(String admin) {
            this.admin = admin;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLiveAt() {
            return liveAt;
        }

        public void setLiveAt(String liveAt) {
            this.liveAt = liveAt;
        }

        public String getMsgCount() {
            return msgCount;
        }

        public void setMsgCount(String msgCount) {
            this.msgCount = msgCount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

    }

    /**
     * One element of the "homeScreenData" array. The response models it as a list, so callers must
     * choose which element to read and deal with an empty or null list first. The flags and counts
     * are all text.
     */
    public class HomeScreenDatum {

        /**
         * A flag kept as a string, like every other flag in this class. Its meaning depends only
         * on how callers compare the text.
         */
        @SerializedName("recommendedFlag")
        @Expose
        private String recommendedFlag;

        @SerializedName("cpFlag")
        @Expose
        private String cpFlag;

        /**
         * One of three separate case counters here, with pastCaseCount and pastCaseTotalCount.
         * Nothing enforces that one is less than or equal to another.
         */
        @SerializedName("iosPastCaseCount")
        @Expose
        private String iosPastCaseCount;

        /**
         * Text, separate from subscriptionValidUpto. No code here derives one from the other or
         * checks that they agree.
         */
        @SerializedName("subscriptionTimeLeft")
        @Expose
        private String subscriptionTimeLeft;

        /**
         * Also present in UserData under the same key. The two are independent copies filled from
         * different parts of the response.
         */
        @SerializedName("subscriptionValidUpto")
        @Expose
        private String subscriptionValidUpto;

        /**
         * Paired with totalBtcCount further down; both are parsed separately and neither is
         * computed from the other.
         */
        @SerializedName("btcCount")
        @Expose
        private String btcCount;

        @SerializedName("pastCaseCount")
        @Expose
        private String pastCaseCount;

        @SerializedName("cmeCount")
        @Expose
        private String cmeCount;

        @SerializedName("summaryFlag")
        @Expose
        private String summaryFlag;

        @SerializedName("totalBtcCount")
        @Expose
        private String totalBtcCount;

        @SerializedName("lsFlag")
        @Expose
        private String lsFlag;

        @SerializedName("soFlag")
        @Expose
        private String soFlag;

        /**
         * A string; parse it before comparing with pastCaseCount, because string comparison would
         * place "9" after "10".
         */
        @SerializedName("pastCaseTotalCount")
        @Expose
        private String pastCaseTotalCount;

        @SerializedName("postCount")
        @Expose
        private String postCount;

        /**
         * The same key also appears in AppActivationDatum. The two lists are parsed separately and
         * may disagree.
         */
        @SerializedName("quizCount")
        @Expose
        private String quizCount;

        @SerializedName("conferenceCount")
        @Expose
        private String conferenceCount;

        public String getRecommendedFlag() {
            return recommendedFlag;
        }

        public void setRecommendedFlag(String recommendedFlag) {
            this.recommendedFlag = recommendedFlag;
        }

        public String getCpFlag() {
            return cpFlag;
        }

        public void setCpFlag(String cpFlag) {
            this.cpFlag = cpFlag;
        }

        public String getIosPastCaseCount() {
            return iosPastCaseCount;
        }

        public void setIosPastCaseCount(String iosPastCaseCount) {
            this.iosPastCaseCount = iosPastCaseCount;
        }

        public String getSubscriptionTimeLeft() {
            return subscriptionTimeLeft;
        }

        public void setSubscriptionTimeLeft(String subscriptionTimeLeft) {
            this.subscriptionTimeLeft = subscriptionTimeLeft;
        }

        public String getSubscriptionValidUpto() {
            return subscriptionValidUpto;
        }

        public void setSubscriptionValidUpto(String subscriptionValidUpto) {
            this.subscriptionValidUpto = subscriptionValidUpto;
        }

        public String getBtcCount() {
            return btcCount;
        }

        public void setBtcCount(String btcCount) {
            this.btcCount = btcCount;
        }

        public String getPastCaseCount() {
            return pastCaseCount;
        }

        public void setPastCaseCount(String pastCaseCount) {
            this.pastCaseCount = pastCaseCount;
        }

        public String getCmeCount() {
            return cmeCount;
        }

        public void setCmeCount(String cmeCount) {
            this.cmeCount = cmeCount;
        }

        public String getSummaryFlag() {
            return summaryFlag;
        }

        public void setSummaryFlag(String summaryFlag) {
            this.summaryFlag = summaryFlag;
        }

        public String getTotalBtcCount() {
            return totalBtcCount;
        }

        public void setTotalBtcCount(String totalBtcCount) {
            this.totalBtcCount = totalBtcCount;
        }

        public String getLsFlag() {
            return lsFlag;
        }

        public void setLsFlag(String lsFlag) {
            this.lsFlag = lsFlag;
        }

        public String getSoFlag() {
            return soFlag;
        }

        public void setSoFlag(String soFlag) {
            this.soFlag = soFlag;
        }

        public String getPastCaseTotalCount() {
            return pastCaseTotalCount;
        }

        public void setPastCaseTotalCount(String pastCaseTotalCount) {
            this.pastCaseTotalCount = pastCaseTotalCount;
        }

        public String getPostCount() {
            return postCount;
        }

        public void setPostCount(String postCount) {
            this.postCount = postCount;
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

    }

    /**
     * The root type handed to Gson for the whole response; each field corresponds to one top-level
     * key. For example, parsing {"success":1,"ads":[]} gives success 1, an empty adsList and null
     * for every other list and object. When written back with a default Gson, null fields are left
     * out of the JSON.
     */
    public class HomeScreenResponse {

        /**
         * A boxed Integer, so it is null when the key is missing. A check such as getSuccess() ==
         * 1 then unboxes null and throws NullPointerException.
         */
        @SerializedName("success")
        @Expose
        private Integer success;

        /**
         * HomeScreen.RazorpayKeys and the bare name RazorpayKeys refer to the same inner class;
         * the qualifier changes nothing.
         */
        @SerializedName("razorpayKeys")
        @Expose
        private HomeScreen.RazorpayKeys razorpayKeys;

        /**
         * The field name differs from its key "ads", and the accessors follow the field name. The
         * "= null" initialiser only restates the default. An absent or JSON-null "ads" leaves null
         * while "[]" gives an empty list, so callers need both checks before iterating.
         */
        @SerializedName("ads")
        @Expose
        private List<Ads> adsList = null;
        /**
         * Same null-versus-empty rule as adsList. A non-array value under "healthTips", such as an
         * object, makes the whole parse fail.
         */
        @SerializedName("healthTips")
        @Expose
        private List<HealthTips> healthTips = null;

        /**
         * A single string at the top level, not a list, and not used by any other field here.
         */
        @SerializedName("remSearch")
        @Expose
        private String remSearch;
        @SerializedName("quiz")
        @Expose
        private List<Quiz> quiz = null;
        @SerializedName("news")
        @Expose
        private List<News> news = null;
        @SerializedName("learningSeries")
        @Expose
        private List<LearningSeries> learningSeries = null;
        /**
         * Case is declared further down in this file. Java resolves inner classes regardless of
         * declaration order, so moving either declaration is harmless.
         */
        @SerializedName("cases")
        @Expose
        private List<Case> cases = null;
        /**
         * A single object, not a list. If the server sends an array here, Gson fails the whole
         * parse.
         */
        @SerializedName("userData")
        @Expose
        private HomeScreen.UserData userData;
        /**
         * A list even though each element is one summary record; see HomeScreenDatum for how
         * callers must pick an element.
         */
        @SerializedName("homeScreenData")
        @Expose
        private List<HomeScreenDatum> homeScreenData = null;
        @SerializedName("conferenceEvents")
        @Expose
        private List<ConferenceEvent> conferenceEvents = null;
        @SerializedName("videos")
        @Expose
        private List<Video> videos = null;
        /**
         * Parsed the same way as homeScreenData. Its elements repeat several counters found there,
         * but they are stored separately.
         */
        @SerializedName("appActivationData")
        @Expose
        private List<AppActivationDatum> appActivationData = null;

        /**
         * The top-level message key, separate from UserData.messageAndroid. A response can carry
         * either, both or neither.
         */
        @SerializedName("message")
        @Expose
        private String message;

        /**
         * Same null-versus-empty rule as the other lists. Each element is a Book parsed under the
         * same key names as News.
         */
        @SerializedName("books")
        @Expose
        private List<Book> books = null;

        @SerializedName("articles")
        @Expose
        private List<Article> articles = null;

        /**
         * Returns the stored object itself, so changes made through its setters are visible to
         * every holder of this response.
         */
        public HomeScreen.RazorpayKeys getRazorpayKeys() {
            return razorpayKeys;
        }

        public void setRazorpayKeys(HomeScreen.RazorpayKeys razorpayKeys) {
            this.razorpayKeys = razorpayKeys;
        }

        /**
         * Returns the stored list, not a copy. Adding or removing items through it changes this
         * response in place, and the result is null when "ads" was absent.
         */
        public List<Ads> getAdsList() {
            return adsList;
        }

        /**
         * Keeps the caller's list reference. Later changes to that list by the caller show through
         * getAdsList.
         */
        public void setAdsList(List<Ads> adsList) {
            this.adsList = adsList;
        }

        public List<HealthTips> getHealthTips() {
            return healthTips;
        }

        public void setHealthTips(List<HealthTips> healthTips) {
            this.healthTips = healthTips;
        }

        public String getRemSearch() {
            return remSearch;
        }

        public void setRemSearch(String remSearch) {
            this.remSearch = remSearch;
        }

        public List<Quiz> getQuiz() {
            return quiz;
        }

        public void setQuiz(List<Quiz> quiz) {
            this.quiz = quiz;
        }

        public List<News> getNews() {
            return news;
        }

        public void setNews(List<News> news) {
            this.news = news;
        }

        /**
         * Returns the live list, like getAdsList. Its elements are the Serializable LearningSeries
         * objects.
         */
        public List<LearningSeries> getLearningSeries() {
            return learningSeries;
        }

        public void setLearningSeries(List<LearningSeries> learningSeries) {
            this.learningSeries = learningSeries;
        }

        public List<Case> getCases() {
            return cases;
        }

        public void setCases(List<Case> cases) {
            this.cases = cases;
        }

        public HomeScreen.UserData getUserData() {
            return userData;
        }

        public void setUserData(HomeScreen.UserData userData) {
            this.userData = userData;
        }

        /**
         * May return null or an empty list. Guard both before reading an element, since get(0) on
         * an empty list throws IndexOutOfBoundsException.
         */
        public List<HomeScreenDatum> getHomeScreenData() {
            return homeScreenData;
        }

        public void setHomeScreenData(List<HomeScreenDatum> homeScreenData) {
            this.homeScreenData = homeScreenData;
        }

        public List<ConferenceEvent> getConferenceEvents() {
            return conferenceEvents;
        }

        public void setConferenceEvents(List<ConferenceEvent> conferenceEvents) {
            this.conferenceEvents = conferenceEvents;
        }

        public List<Video> getVideos() {
            return videos;
        }

        public void setVideos(List<Video> videos) {
            this.videos = videos;
        }

        public List<AppActivationDatum> getAppActivationData() {
            return appActivationData;
        }

        public void setAppActivationData(List<AppActivationDatum> appActivationData) {
            this.appActivationData = appActivationData;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<Book> getBooks() {
            return books;
        }

        public void setBooks(List<Book> books) {
            this.books = books;
        }

        /**
         * The accessor sits near the end although the field is declared first. Its null behaviour
         * is described on the field.
         */
        public Integer getSuccess() {
            return success;
        }

        public void setSuccess(Integer success) {
            this.success = success;
        }

        public List<Article> getArticles() {
            return articles;
        }

        public void setArticles(List<Article> articles) {
            this.articles = articles;
        }

    }

    /**
     * One entry of "conferenceEvents". fullConferenceName is declared after the accessors, which
     * has no effect because Gson maps by key, not by position.
     */
    public class ConferenceEvent {

        @SerializedName("createdAt")
        @Expose
        private String createdAt;
        @SerializedName("conferenceName")
        @Expose
        private String conferenceName;
        /**
         * Unparsed text, so ordering events by date needs parsing by the caller.
         */
        @SerializedName("conferenceDate")
        @Expose
        private String conferenceDate;
        @SerializedName("location")
        @Expose
        private String location;
        /**
         * A string id; numeric JSON values are stored as their decimal text.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("conferenceImage")
        @Expose
        private String conferenceImage;

        @SerializedName("speciality")
        @Expose
        private String speciality;

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getConferenceName() {
            return conferenceName;
        }

        public void setConferenceName(String conferenceName) {
            this.conferenceName = conferenceName;
        }

        public String getConferenceDate() {
            return conferenceDate;
        }

        public void setConferenceDate(String conferenceDate) {
            this.conferenceDate = conferenceDate;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getConferenceImage() {
            return conferenceImage;
        }

        public void setConferenceImage(String conferenceImage) {
            this.conferenceImage = conferenceImage;
        }

        /**
         * Separate from conferenceName and read from its own key. One can be present without the
         * other, and nothing falls back from one to the other.
         */
        @SerializedName("fullConferenceName")
        @Expose
        private String fullConferenceName;

        public String getFullConferenceName() {
            return fullConferenceName;
        }

        public void setFullConferenceName(String fullConferenceName) {
            this.fullConferenceName = fullConferenceName;
        }
    }

    /**
     * One entry of "cases", declared Serializable. It carries the publication keys shared with
     * News (identifier, abstract, pdfUrl and so on) plus further lower-case keys such as
     * groupname, liveat and lastmsg, and any of them may be null for a given entry.
     */
    public class Case implements Serializable {

        @SerializedName("identifier")
        @Expose
        private String identifier;
        @SerializedName("abstract")
        @Expose
        private String _abstract;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("onlineDate")
        @Expose
        private String onlineDate;
        @SerializedName("categoryType")
        @Expose
        private String categoryType;
        @SerializedName("speciality")
        @Expose
        private String speciality;
        @SerializedName("pdfUrl")
        @Expose
        private String pdfUrl;
        @SerializedName("webUrl")
        @Expose
        private String webUrl;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("publicationName")
        @Expose
        private String publicationName;

        /**
         * Present here but not in News, Book or Article, so code that treats those types alike
         * cannot rely on a summary from them.
         */
        @SerializedName("summary")
        @Expose
        private String summary;
        @SerializedName("publicationDate")
        @Expose
        private String publicationDate;
        @SerializedName("authors")
        @Expose
        private String authors;
        /**
         * Text, not a boolean. Compare it as a string and handle null for entries that lack the
         * key.
         */
        @SerializedName("isEvdator")
        @Expose
        private String isEvdator;

        /**
         * Key spelled "liveatime", all lower-case and with a single t between "a" and "time".
         * LearningSeries reads "liveAtTime" instead, and because Gson is case-sensitive neither
         * class picks up the other's spelling.
         */
        @SerializedName("liveatime")
        @Expose
        private String liveatime;

        @SerializedName("liveatdate")
        @Expose
        private String liveatdate;

        @SerializedName("liveat")
        @Expose
        private String liveat;

        @SerializedName("groupname")
        @Expose
        private String groupname;

        /**
         * Snake_case key and field name. The accessors keep the underscore, as in getGroup_id.
         */
        @SerializedName("group_id")
        @Expose
        private String group_id;

        @SerializedName("lastmsg")
        @Expose
        private String lastmsg;

        @SerializedName("isactive")
        @Expose
        private String isactive;

        @SerializedName("drspeciality")
        @Expose
        private String drspeciality;

        @SerializedName("city")
        @Expose
        private String city;

        /**
         * Lower-case key "createdat", unlike the camelCase "createdAt" used by Quiz and
         * ConferenceEvent.
         */
        @SerializedName("createdat")
        @Expose
        private String createdat;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("admin")
        @Expose
        private String admin;

        /**
         * The same key as LearningSeries.caseType, but kept under its snake_case name with
         * underscore accessors.
         */
        @SerializedName("case_type")
        @Expose
        private String case_type;

        /**
         * A String here while LearningSeries reads the same key into an Integer. A value of 1
         * arrives as "1" in this class.
         */
        @SerializedName("is_lock")
        @Expose
        private String is_lock;

        @SerializedName("deleted_at")
        @Expose
        private String deleted_at;

        @SerializedName("uid")
        @Expose
        private String uid;

        @SerializedName("total_comments")
        @Expose
        private String total_comments;

        /**
         * A string here, while LearningSeries.totalViews is an Integer for the same key
         * "total_views".
         */
        @SerializedName("total_views")
        @Expose
        private String total_views;

        @SerializedName("total_likes")
        @Expose
        private String total_likes;

        @SerializedName("msg")
        private String data = null;

        private String liveOrPast = null;
        private String likeStatus = null;
        private String exitorSilent = null;


        public String getAdmin() {
            return admin;
        }

        public void setAdmin(String admin) {
            this.admin = admin;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCase_type() {
            return case_type;
        }

        public void setCase_type(String case_type) {
            this.case_type = case_type;
        }

        public String getIs_lock() {
            return is_lock;
        }

        public void setIs_lock(String is_lock) {
            this.is_lock = is_lock;
        }

        public String getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(String deleted_at) {
            this.deleted_at = deleted_at;
        }

        public String getTotal_comments() {
            return total_comments;
        }

        public void setTotal_comments(String total_comments) {
            this.total_comments = total_comments;
        }

        public String getTotal_views() {
            return total_views;
        }

        public void setTotal_views(String total_views) {
            this.total_views = total_views;
        }

        public String getTotal_likes() {
            return total_likes;
        }

        public void setTotal_likes(String total_likes) {
            this.total_likes = total_likes;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Returns the value read from "msg"; the getter name gives no hint of that key.
         */
        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getLiveatime() {
            return liveatime;
        }

        public void setLiveatime(String liveatime) {
            this.liveatime = liveatime;
        }

        public String getLiveatdate() {
            return liveatdate;
        }

        public void setLiveatdate(String liveatdate) {
            this.liveatdate = liveatdate;
        }

        public String getLiveat() {
            return liveat;
        }

        public void setLiveat(String liveat) {
            this.liveat = liveat;
        }

        public String getLastmsg() {
            return lastmsg;
        }

        public void setLastmsg(String lastmsg) {
            this.lastmsg = lastmsg;
        }

        public String getIsactive() {
            return isactive;
        }

        public void setIsactive(String isactive) {
            this.isactive = isactive;
        }

        public String getDrspeciality() {
            return drspeciality;
        }

        public void setDrspeciality(String drspeciality) {
            this.drspeciality = drspeciality;
        }

        public String getCreatedat() {
            return createdat;
        }

        public void setCreatedat(String createdat) {
            this.createdat = createdat;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getLiveOrPast() {
            return liveOrPast;
        }

        public void setLiveOrPast(String liveOrPast) {
            this.liveOrPast = liveOrPast;
        }

        public String getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(String likeStatus) {
            this.likeStatus = likeStatus;
        }

        public String getExitorSilent() {
            return exitorSilent;
        }

        public void setExitorSilent(String exitorSilent) {
            this.exitorSilent = exitorSilent;
        }

        /**
         * Reads and writes the same _abstract field as getAbstract and setAbstract below. The two
         * pairs are interchangeable, and a value set through either is seen by both.
         */
        public String get_abstract() {
            return _abstract;
        }

        public void set_abstract(String _abstract) {
            this._abstract = _abstract;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getAbstract() {
            return _abstract;
        }

        public void setAbstract(String _abstract) {
            this._abstract = _abstract;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOnlineDate() {
            return onlineDate;
        }

        public void setOnlineDate(String onlineDate) {
            this.onlineDate = onlineDate;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPublicationName() {
            return publicationName;
        }

        public void setPublicationName(String publicationName) {
            this.publicationName = publicationName;
        }

        public String getPublicationDate() {
            return publicationDate;
        }

        public void setPublicationDate(String publicationDate) {
            this.publicationDate = publicationDate;
        }

        /**
         * Returns the raw text; see the field for how to compare it.
         */
        public String getIsEvdator() {
            return isEvdator;
        }

        public void setIsEvdator(String isEvdator) {
            this.isEvdator = isEvdator;
        }

        public String getAuthors() {
            return authors;
        }

        public void setAuthors(String authors) {
            this.authors = authors;
        }

    }


    /**
     * One entry of "books". It has the same keys as News and Article but is parsed into its own
     * class, so code handling all three must accept each type separately.
     */
    public class Book {

        @SerializedName("identifier")
        @Expose
        private String identifier;
        /**
         * Same reserved-word mapping as in News: the field is underscored, the key is "abstract".
         */
        @SerializedName("abstract")
        @Expose
        private String _abstract;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("onlineDate")
        @Expose
        private String onlineDate;
        @SerializedName("categoryType")
        @Expose
        private String categoryType;
        @SerializedName("speciality")
        @Expose
        private String speciality;
        @SerializedName("pdfUrl")
        @Expose
        private String pdfUrl;
        @SerializedName("webUrl")
        @Expose
        private String webUrl;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("publicationName")
        @Expose
        private String publicationName;

        /**
         * Unparsed text, separate from onlineDate. Neither date is validated or converted here.
         */
        @SerializedName("publicationDate")
        @Expose
        private String publicationDate;
        @SerializedName("authors")
        @Expose
        private String authors;

        public String getOnlineDate() {
            return onlineDate;
        }

        public void setOnlineDate(String onlineDate) {
            this.onlineDate = onlineDate;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAbstract() {
            return _abstract;
        }

        public void setAbstract(String _abstract) {
            this._abstract = _abstract;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublicationName() {
            return publicationName;
        }

        public void setPublicationName(String publicationName) {
            this.publicationName = publicationName;
        }

        public String getPublicationDate() {
            return publicationDate;
        }

        public void setPublicationDate(String publicationDate) {
            this.publicationDate = publicationDate;
        }

        public String getAuthors() {
            return authors;
        }

        public void setAuthors(String authors) {
            this.authors = authors;
        }

    }

    /**
     * One entry of "articles". Its key set is identical to Book's, and the two classes share no
     * common supertype beyond Object.
     */
    public class Article {

        @SerializedName("identifier")
        @Expose
        private String identifier;
        /**
         * Mapped from "abstract" like the other publication types; the accessors drop the
         * underscore.
         */
        @SerializedName("abstract")
        @Expose
        private String _abstract;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("onlineDate")
        @Expose
        private String onlineDate;
        @SerializedName("categoryType")
        @Expose
        private String categoryType;
        @SerializedName("speciality")
        @Expose
        private String speciality;
        /**
         * Separate from webUrl; an article may have either link, both or neither, and no default
         * is chosen here.
         */
        @SerializedName("pdfUrl")
        @Expose
        private String pdfUrl;
        @SerializedName("webUrl")
        @Expose
        private String webUrl;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("publicationName")
        @Expose
        private String publicationName;

        @SerializedName("publicationDate")
        @Expose
        private String publicationDate;
        @SerializedName("authors")
        @Expose
        private String authors;

        public String getOnlineDate() {
            return onlineDate;
        }

        public void setOnlineDate(String onlineDate) {
            this.onlineDate = onlineDate;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAbstract() {
            return _abstract;
        }

        public void setAbstract(String _abstract) {
            this._abstract = _abstract;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublicationName() {
            return publicationName;
        }

        public void setPublicationName(String publicationName) {
            this.publicationName = publicationName;
        }

        public String getPublicationDate() {
            return publicationDate;
        }

        public void setPublicationDate(String publicationDate) {
            this.publicationDate = publicationDate;
        }

        public String getAuthors() {
            return authors;
        }

        public void setAuthors(String authors) {
            this.authors = authors;
        }

    }

    /**
     * One element of "appActivationData". It repeats the postCount, quizCount, conferenceCount,
     * cmeCount and btcCount keys found in HomeScreenDatum, but the two lists are parsed separately
     * and their values are never reconciled.
     */
    public class AppActivationDatum {

        @SerializedName("postCount")
        @Expose
        private String postCount;
        /**
         * Text, and independent of UserData.isSubscribed and HomeScreenDatum.subscriptionTimeLeft.
         * Nothing here derives one from another.
         */
        @SerializedName("subscriptionStatus")
        @Expose
        private String subscriptionStatus;
        @SerializedName("quizCount")
        @Expose
        private String quizCount;
        @SerializedName("conferenceCount")
        @Expose
        private String conferenceCount;
        @SerializedName("cmeCount")
        @Expose
        private String cmeCount;

        @SerializedName("btcCount")
        @Expose
        private String btcCount;

        /**
         * Present only in this class, not in HomeScreenDatum, so code reading counters from both
         * must expect it here alone.
         */
        @SerializedName("followCount")
        @Expose
        private String followCount;

        /**
         * Like followCount, found only here. As a string, a count of 3 arrives as "3" and must be
         * parsed before any arithmetic.
         */
        @SerializedName("messageCount")
        @Expose
        private String messageCount;

        /**
         * The accessors for followCount and messageCount come first though their fields are
         * declared last; the order has no effect on parsing.
         */
        public String getFollowCount() {
            return followCount;
        }

        public void setFollowCount(String followCount) {
            this.followCount = followCount;
        }

        public String getMessageCount() {
            return messageCount;
        }

        public void setMessageCount(String messageCount) {
            this.messageCount = messageCount;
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

        public String getPostCount() {
            return postCount;
        }

        public void setPostCount(String postCount) {
            this.postCount = postCount;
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

        /**
         * Returns the text as received; parse it before adding it to the matching cmeCount from
         * HomeScreenDatum.
         */
        public String getCmeCount() {
            return cmeCount;
        }

        public void setCmeCount(String cmeCount) {
            this.cmeCount = cmeCount;
        }

    }


}
