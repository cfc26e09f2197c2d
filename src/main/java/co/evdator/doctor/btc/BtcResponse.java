/*
 * Gson model of the getBtcData answer: a success code and the articleData list that BtcFragment
 * copies into its feed; a missing list reads as null.
 */
package co.evdator.doctor.btc;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A page of back-to-college articles. */
public class BtcResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("articleData")
    private List<Btc> articleData;

    public Integer getSuccess() {
        return success;
    }

    public List<Btc> getArticleData() {
        return articleData;
    }
}
