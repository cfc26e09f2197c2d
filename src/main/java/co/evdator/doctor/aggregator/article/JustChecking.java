/*
 * Gson model of a two-level answer: a boxed success flag, then category groups (Datum), each
 * holding its own list of Datum_ entries with title, author, date, abstract and two links. Both
 * lists use the JSON key "data", so only the nesting tells them apart.
 */
package co.evdator.doctor.aggregator.article;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Articles grouped by category. */
public class JustChecking {

    /**
     * Boxed Integer stays null when the key is absent, so check for null before unboxing.
     */
    @SerializedName("success")
    private Integer success;
    @SerializedName("data")
    private List<Datum> data;

    public Integer getSuccess() {
        return success;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("category")
        private String category;
        @SerializedName("data")
        private List<Datum_> data;

        public String getCategory() {
            return category;
        }

        public List<Datum_> getData() {
            return data;
        }
    }

    public static class Datum_ {

        @SerializedName("title")
        private String title;
        @SerializedName("author")
        private String author;
        @SerializedName("date")
        private String date;
        /**
         * abstract is a Java keyword, so the field is named abstract_ and the annotation maps it
         * back to the JSON key.
         */
        @SerializedName("abstract")
        private String abstract_;
        @SerializedName("pdfLink")
        private String pdfLink;
        @SerializedName("webLink")
        private String webLink;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getDate() {
            return date;
        }

        public String getAbstract() {
            return abstract_;
        }

        public String getPdfLink() {
            return pdfLink;
        }

        public String getWebLink() {
            return webLink;
        }
    }
}
