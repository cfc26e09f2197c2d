/*
 * Gson models for the past-case landing response. PastCasesResponse holds a success code, a
 * point_difference string and five lists, one for each item type. TrendingCase, RecommendedCp and
 * RecommendedL map the same eleven JSON keys to read-only fields, while BestOfClinic and OtherTag
 * map hashtag entries. The item types implement Serializable, so they can travel in an Intent or
 * Bundle; the outer response does not. All fields are set by Gson and read only through getters.
 */
package co.evdator.doctor.pastcase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Models of the past-case landing (getPastCases "getPCHomeData"). */
public class PastCasesNew {

    /** A most-viewed past case. */
    public static class TrendingCase implements Serializable {

        /**
         * Kept as a string, like every other field of this type, so compare ids with equals, not
         * ==.
         */
        @SerializedName("group_id")
        @Expose
        private String groupId;
        @SerializedName("groupname")
        @Expose
        private String groupname;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("admin")
        @Expose
        private String admin;
        @SerializedName("speciality")
        @Expose
        private String speciality;
        @SerializedName("city")
        @Expose
        private String city;
        /**
         * The three totals are text, so they must be parsed before any arithmetic, and they may be
         * null when a key is missing.
         */
        @SerializedName("total_likes")
        @Expose
        private String totalLikes;
        @SerializedName("total_views")
        @Expose
        private String totalViews;
        @SerializedName("total_comments")
        @Expose
        private String totalComments;
        /**
         * case_type is kept as received; nothing in this model limits it to a set of values.
         */
        @SerializedName("case_type")
        @Expose
        private String caseType;
        /**
         * Stored as received; no check is made that it is a well-formed URL.
         */
        @SerializedName("case_url")
        @Expose
        private String caseUrl;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getName() {
            return name;
        }

        public String getAdmin() {
            return admin;
        }

        public String getSpeciality() {
            return speciality;
        }

        public String getCity() {
            return city;
        }

        public String getTotalLikes() {
            return totalLikes;
        }

        public String getTotalViews() {
            return totalViews;
        }

        public String getTotalComments() {
            return totalComments;
        }

        public String getCaseType() {
            return caseType;
        }

        public String getCaseUrl() {
            return caseUrl;
        }
    }

    /** A recommended past case presentation. */
    public static class RecommendedCp implements Serializable {

        /**
         * Same keys and types as TrendingCase, but the two classes are distinct, so a value of one
         * cannot be passed where the other is expected.
         */
        @SerializedName("group_id")
        @Expose
        private String groupId;
        @SerializedName("groupname")
        @Expose
        private String groupname;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("admin")
        @Expose
        private String admin;
        @SerializedName("speciality")
        @Expose
        private String speciality;
        @SerializedName("city")
        @Expose
        private String city;
        /**
         * Counts arrive as text here too, and a blank or non-numeric value would throw if given to
         * Integer.parseInt.
         */
        @SerializedName("total_likes")
        @Expose
        private String totalLikes;
        @SerializedName("total_views")
        @Expose
        private String totalViews;
        @SerializedName("total_comments")
        @Expose
        private String totalComments;
        @SerializedName("case_type")
        @Expose
        private String caseType;
        @SerializedName("case_url")
        @Expose
        private String caseUrl;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getName() {
            return name;
        }

        public String getAdmin() {
            return admin;
        }

        public String getSpeciality() {
            return speciality;
        }

        public String getCity() {
            return city;
        }

        public String getTotalLikes() {
            return totalLikes;
        }

        public String getTotalViews() {
            return totalViews;
        }

        public String getTotalComments() {
            return totalComments;
        }

        public String getCaseType() {
            return caseType;
        }

        public String getCaseUrl() {
            return caseUrl;
        }
    }

    /** A recommended past learning series. */
    public static class RecommendedL implements Serializable {

        /**
         * Again the same eleven keys as TrendingCase, kept as a separate type for the
         * learning-series list.
         */
        @SerializedName("group_id")
        @Expose
        private String groupId;
        @SerializedName("groupname")
        @Expose
        private String groupname;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("admin")
        @Expose
        private String admin;
        @SerializedName("speciality")
        @Expose
        private String speciality;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("total_likes")
        @Expose
        private String totalLikes;
        @SerializedName("total_views")
        @Expose
        private String totalViews;
        @SerializedName("total_comments")
        @Expose
        private String totalComments;
        /**
         * Gson leaves null any field whose key is absent, so each getter here may return null.
         */
        @SerializedName("case_type")
        @Expose
        private String caseType;
        @SerializedName("case_url")
        @Expose
        private String caseUrl;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getName() {
            return name;
        }

        public String getAdmin() {
            return admin;
        }

        public String getSpeciality() {
            return speciality;
        }

        public String getCity() {
            return city;
        }

        public String getTotalLikes() {
            return totalLikes;
        }

        public String getTotalViews() {
            return totalViews;
        }

        public String getTotalComments() {
            return totalComments;
        }

        public String getCaseType() {
            return caseType;
        }

        public String getCaseUrl() {
            return caseUrl;
        }
    }

    /** A clinic hashtag with its picture. */
    public static class BestOfClinic implements Serializable {

        /**
         * id is text; getId returns it unparsed.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("hash_name")
        @Expose
        private String hashName;
        /**
         * The picture's address, kept as a plain string with no validation.
         */
        @SerializedName("hash_url")
        @Expose
        private String hashUrl;

        public String getId() {
            return id;
        }

        public String getHashName() {
            return hashName;
        }

        public String getHashUrl() {
            return hashUrl;
        }
    }

    /** A hashtag chip; its id is numeric text. */
    public static class OtherTag implements Serializable {

        /**
         * Numeric text, so convert it with Integer.parseInt where a number is needed; a null id
         * would throw there.
         */
        @SerializedName("id")
        @Expose
        private String id;
        /**
         * hash_name may be null when its key is missing.
         */
        @SerializedName("hash_name")
        @Expose
        private String hashName;

        public String getId() {
            return id;
        }

        public String getHashName() {
            return hashName;
        }
    }

    /** The whole landing: trending, recommended CP and LS, best of clinics and other tags. */
    public static class PastCasesResponse {

        /**
         * A primitive int, so a missing key leaves 0 rather than null, unlike the Integer success
         * of the other responses.
         */
        @SerializedName("success")
        @Expose
        private int success;
        /**
         * Kept as the raw string Gson reads; it is not parsed into a number here.
         */
        @SerializedName("point_difference")
        @Expose
        private String point_difference;
        /**
         * Each list is null, not empty, when its key is missing, so check for null before
         * iterating.
         */
        @SerializedName("trendingCases")
        @Expose
        private List<TrendingCase> trendingCases;
        @SerializedName("recommendedCp")
        @Expose
        private List<RecommendedCp> recommendedCp;
        @SerializedName("recommendedLs")
        @Expose
        private List<RecommendedL> recommendedLs;
        @SerializedName("bestOfClinics")
        @Expose
        private List<BestOfClinic> bestOfClinics;
        /**
         * Gson adds entries in the order they appear in the JSON array, so the server's order is
         * kept.
         */
        @SerializedName("otherTags")
        @Expose
        private List<OtherTag> otherTags;

        /**
         * Reads 0 both for an explicit 0 and for a missing key, so the two cases cannot be told
         * apart.
         */
        public int getSuccess() {
            return success;
        }

        public String getPoint_difference() {
            return point_difference;
        }

        public List<TrendingCase> getTrendingCases() {
            return trendingCases;
        }

        public List<RecommendedCp> getRecommendedCp() {
            return recommendedCp;
        }

        public List<RecommendedL> getRecommendedLs() {
            return recommendedLs;
        }

        public List<BestOfClinic> getBestOfClinics() {
            return bestOfClinics;
        }

        public List<OtherTag> getOtherTags() {
            return otherTags;
        }
    }
}
