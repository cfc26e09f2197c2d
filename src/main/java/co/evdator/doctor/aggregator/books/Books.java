/*
 * Gson model of one book record with title, author, date and canonicalVolumeLink, all strings that
 * stay null when a key is absent.
 */
package co.evdator.doctor.aggregator.books;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** One book of the aggregator search. */
public class Books {

    @SerializedName("title")
    private String title;
    @SerializedName("author")
    private String author;
    @SerializedName("date")
    private String date;
    @SerializedName("canonicalVolumeLink")
    private String canonicalVolumeLink;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }

    public String getCanonicalVolumeLink() {
        return canonicalVolumeLink;
    }

    /**
     * Wrapper for the list answer: each element of the books array is parsed into the enclosing
     * Books class, and the boxed success stays null when absent.
     */
    public static class BooksResponse {

        @SerializedName("success")
        private Integer success;
        @SerializedName("books")
        private List<Books> books;

        public Integer getSuccess() {
            return success;
        }

        public List<Books> getBooks() {
            return books;
        }
    }
}
