/*
 * Gson model of a plan with getters only for its server fields, plus a checked flag that is
 * flipped through setChecked.
 */
package co.evdator.doctor.Subscription;

import com.google.gson.annotations.SerializedName;

/** One subscription plan; checked is the list selection. */
public class SubscriptionPlans {

    @SerializedName("id")
    private String id;
    @SerializedName("plan_name")
    private String planName;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("validity")
    private String validity;
    /**
     * total and plan_type are primitives, so a missing key reads as 0.0 or 0 rather than null.
     */
    @SerializedName("total")
    private double total;
    @SerializedName("plan_type")
    private int plan_type;
    @SerializedName("sub_plan_id")
    private String sub_plan_id;

    public String getId() {
        return id;
    }

    public String getPlanName() {
        return planName;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getValidity() {
        return validity;
    }

    public double getTotal() {
        return total;
    }

    public int getPlan_type() {
        return plan_type;
    }

    public String getSub_plan_id() {
        return sub_plan_id;
    }

    /**
     * transient keeps Gson from reading or writing the selection, so each parsed plan starts
     * unchecked.
     */
    private transient boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
