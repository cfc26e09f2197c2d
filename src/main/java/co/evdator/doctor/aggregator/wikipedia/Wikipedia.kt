/*
 * Gson model classes for a search response: a root record with a link, search key, abstract text
 * and a list of suggested pages, each suggestion carrying a thumbnail and description terms.
 */
package co.evdator.doctor.aggregator.wikipedia

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Wikipedia {
    /**
     * Root of the parsed JSON; its fields are nullable, so keys missing from the payload stay null
     * instead of failing the parse.
     */
    class WikipediaResposne {
        @SerializedName("didYouMean")
        @Expose
        var didYouMean: List<DidYouMean>? = null
        @SerializedName("remSearch")
        @Expose
        var remSearch: String? = null
        @SerializedName("link")
        @Expose
        var link: String? = null
        @SerializedName("isLock")
        @Expose
        var isLock: String? = null
        @SerializedName("searchKey")
        @Expose
        var searchKey: String? = null
        /**
         * The JSON key abstract is read into _abstract, because abstract is a Kotlin modifier
         * keyword.
         */
        @SerializedName("abstract")
        @Expose
        var _abstract: String? = null
    }

    class Thumbnail {

        @SerializedName("source")
        @Expose
        var source: String? = null
        /**
         * Numeric fields start at 0, so a missing width or height reads as 0, not null.
         */
        @SerializedName("width")
        @Expose
        var width: Int = 0
        @SerializedName("height")
        @Expose
        var height: Int = 0

    }

    class Terms {
        @SerializedName("description")
        @Expose
        var description: List<String>? = null

    }

    class DidYouMean {

        @SerializedName("thumbnail")
        @Expose
        var thumbnail: Thumbnail? = null
        @SerializedName("pageid")
        @Expose
        var pageid: Int = 0
        @SerializedName("ns")
        @Expose
        var ns: Int = 0
        @SerializedName("title")
        @Expose
        var title: String? = null
        @SerializedName("index")
        @Expose
        var index: Int = 0
        @SerializedName("terms")
        @Expose
        var terms: Terms? = null

    }
}
