/*
 * Holds one metric-usage record as a plain bean. Gson maps the id, metricKey, screen and count
 * keys onto its fields, and code can also fill them through the setters.
 */
package co.evdator.doctor.Databases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One row of metric_clicks: how often a metric key was used on a screen. */
public class MetricsData {

    /**
     * This is an int, so a record with no id key reads as 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("metricKey")
    @Expose
    private String metricKey;

    @SerializedName("screen")
    @Expose
    private String screen;

    /**
     * This is also an int, so a missing count reads as 0 and the counter is a whole number, not
     * text.
     */
    @SerializedName("count")
    @Expose
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMetricKey() {
        return metricKey;
    }

    public void setMetricKey(String metricKey) {
        this.metricKey = metricKey;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
