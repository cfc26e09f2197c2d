/*
 * Gson model of a flat answer: a boxed success flag and a list whose items reuse
 * HealthWellnessResponse.Datum_.
 */
package co.evdator.doctor.aggregator.healthwelness;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Health tips of the aggregator search. */
public class HealthTipsResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("data")
    private List<HealthWellnessResponse.Datum_> data;

    public Integer getSuccess() {
        return success;
    }

    public List<HealthWellnessResponse.Datum_> getData() {
        return data;
    }
}
