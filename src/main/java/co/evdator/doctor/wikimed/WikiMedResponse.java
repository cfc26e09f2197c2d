/*
 * Nests the reply of a MediaWiki extracts query: Example holds query, Query holds pages, and Pages
 * exposes a single page by its id key. The outer class has no fields, so a reply must be parsed as
 * Example.
 */
package co.evdator.doctor.wikimed;

import com.google.gson.annotations.SerializedName;

/** MediaWiki query/extracts answer. */
public class WikiMedResponse {



    public static class Example {

        @SerializedName("query")
        private Query query;

        public Query getQuery() {
            return query;
        }
    }

    public static class Query {

        @SerializedName("pages")
        private Pages pages;

        public Pages getPages() {
            return pages;
        }
    }

    public static class Pages {

        /**
         * Only the page under the key "105219" is mapped. A reply for any other page id leaves
         * this null, and Gson skips the keys it does not know.
         */
        @SerializedName("105219")
        private Page _105219;

        public Page get105219() {
            return _105219;
        }
    }

    public static class Page {

        @SerializedName("title")
        private String title;
        @SerializedName("extract")
        private String extract;
        @SerializedName("pageid")
        private int pageid;

        public String getTitle() {
            return title;
        }

        public String getExtract() {
            return extract;
        }

        public int getPageid() {
            return pageid;
        }
    }
}
