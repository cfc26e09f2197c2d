/*
 * Holds one integer count per speciality, read from JSON, with plain getters and setters. Gson
 * fills it through the SerializedName keys, so a field's name can differ from its JSON key.
 * Userdata reaches it through its specialities_users_count object.
 */
package co.evdator.doctor.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a primitive int, so a key missing from the payload leaves its count at 0 rather
 * than null. Gson's int adapter accepts a quoted number such as "12", but non-numeric text fails
 * parsing.
 */
public class SpecialitiesUsersCount {

    @SerializedName("Anesthesia")
    @Expose
    private int anesthesia;
    @SerializedName("Ayurveda")
    @Expose
    private int ayurveda;
    @SerializedName("Cardiology")
    @Expose
    private int cardiology;
    /**
     * This JSON key contains a space, which is why the mapping must be explicit. Family Physician
     * and Pulmonary Medicine rely on the same mapping.
     */
    @SerializedName("Critical Care")
    @Expose
    private int criticalCare;
    @SerializedName("Dermatology")
    @Expose
    private int dermatology;
    /**
     * Field eNT maps the key ENT, and its accessors are getENT and setENT.
     */
    @SerializedName("ENT")
    @Expose
    private int eNT;
    @SerializedName("Endocrinology")
    @Expose
    private int endocrinology;
    @SerializedName("Family Physician")
    @Expose
    private int familyPhysician;
    /**
     * The key is matched exactly as written here, so the payload must use this same spelling for
     * the count to be filled.
     */
    @SerializedName("Gastroentrrology")
    @Expose
    private int gastroentrrology;
    @SerializedName("Hematology")
    @Expose
    private int hematology;
    @SerializedName("Homeopathy")
    @Expose
    private int homeopathy;
    @SerializedName("Nephrology")
    @Expose
    private int nephrology;
    /**
     * The field and its accessors use neurolofy while the JSON key is Neurology. Only the
     * annotation decides which key is read.
     */
    @SerializedName("Neurology")
    @Expose
    private int neurolofy;
    @SerializedName("Obstetrics")
    @Expose
    private int obstetrics;
    @SerializedName("Oncology")
    @Expose
    private int oncology;
    /**
     * Same split here: the key is Ophthalmology, while the field and its accessors are named
     * opthacmology.
     */
    @SerializedName("Ophthalmology")
    @Expose
    private int opthacmology;
    @SerializedName("Orthopedics")
    @Expose
    private int orthopedics;
    /**
     * Filled only from the exact key Other. Gson ignores keys not listed in this class rather than
     * adding them to this count.
     */
    @SerializedName("Other")
    @Expose
    private int other;
    @SerializedName("Pediatrics")
    @Expose
    private int pediatrics;
    @SerializedName("Physician")
    @Expose
    private int physician;
    @SerializedName("Psychiatry")
    @Expose
    private int psychiatry;
    @SerializedName("Pulmonary Medicine")
    @Expose
    private int pulmonaryMedicine;
    @SerializedName("Radiology")
    @Expose
    private int radiology;
    @SerializedName("Rheumatology")
    @Expose
    private int rheumatology;
    @SerializedName("Surgery")
    @Expose
    private int surgery;
    @SerializedName("Urology")
    @Expose
    private int urology;

    /**
     * The accessors follow the field order only loosely. For example, the Homeopathy pair comes
     * before the Hematology pair, though the fields are declared the other way round.
     */
    public int getAnesthesia() {
        return anesthesia;
    }

    /**
     * Setters store the value as given with no range check, so negative counts are kept.
     */
    public void setAnesthesia(int anesthesia) {
        this.anesthesia = anesthesia;
    }

    public int getAyurveda() {
        return ayurveda;
    }

    public void setAyurveda(int ayurveda) {
        this.ayurveda = ayurveda;
    }

    public int getCardiology() {
        return cardiology;
    }

    public void setCardiology(int cardiology) {
        this.cardiology = cardiology;
    }

    public int getCriticalCare() {
        return criticalCare;
    }

    public void setCriticalCare(int criticalCare) {
        this.criticalCare = criticalCare;
    }

    public int getDermatology() {
        return dermatology;
    }

    public void setDermatology(int dermatology) {
        this.dermatology = dermatology;
    }

    public int getENT() {
        return eNT;
    }

    public void setENT(int eNT) {
        this.eNT = eNT;
    }

    public int getEndocrinology() {
        return endocrinology;
    }

    public void setEndocrinology(int endocrinology) {
        this.endocrinology = endocrinology;
    }

    public int getFamilyPhysician() {
        return familyPhysician;
    }

    public void setFamilyPhysician(int familyPhysician) {
        this.familyPhysician = familyPhysician;
    }

    public int getGastroentrrology() {
        return gastroentrrology;
    }

    public void setGastroentrrology(int gastroentrrology) {
        this.gastroentrrology = gastroentrrology;
    }

    public int getHomeopathy() {
        return homeopathy;
    }

    public void setHomeopathy(int homeopathy) {
        this.homeopathy = homeopathy;
    }

    public int getHematology() {
        return hematology;
    }

    public void setHematology(int hematology) {
        this.hematology = hematology;
    }

    public int getNeurolofy() {
        return neurolofy;
    }

    public void setNeurolofy(int neurolofy) {
        this.neurolofy = neurolofy;
    }

    public int getNephrology() {
        return nephrology;
    }

    public void setNephrology(int nephrology) {
        this.nephrology = nephrology;
    }

    public int getOrthopedics() {
        return orthopedics;
    }

    public void setOrthopedics(int orthopedics) {
        this.orthopedics = orthopedics;
    }

    public int getOpthacmology() {
        return opthacmology;
    }

    public void setOpthacmology(int opthacmology) {
        this.opthacmology = opthacmology;
    }

    public int getObstetrics() {
        return obstetrics;
    }

    public void setObstetrics(int obstetrics) {
        this.obstetrics = obstetrics;
    }

    public int getOncology() {
        return oncology;
    }

    public void setOncology(int oncology) {
        this.oncology = oncology;
    }

    public int getPhysician() {
        return physician;
    }

    public void setPhysician(int physician) {
        this.physician = physician;
    }

    public int getPediatrics() {
        return pediatrics;
    }

    public void setPediatrics(int pediatrics) {
        this.pediatrics = pediatrics;
    }

    public int getPulmonaryMedicine() {
        return pulmonaryMedicine;
    }

    public void setPulmonaryMedicine(int pulmonaryMedicine) {
        this.pulmonaryMedicine = pulmonaryMedicine;
    }

    public int getPsychiatry() {
        return psychiatry;
    }

    public void setPsychiatry(int psychiatry) {
        this.psychiatry = psychiatry;
    }

    public int getRadiology() {
        return radiology;
    }

    public void setRadiology(int radiology) {
        this.radiology = radiology;
    }

    public int getRheumatology() {
        return rheumatology;
    }

    public void setRheumatology(int rheumatology) {
        this.rheumatology = rheumatology;
    }

    public int getSurgery() {
        return surgery;
    }

    public void setSurgery(int surgery) {
        this.surgery = surgery;
    }

    public int getUrology() {
        return urology;
    }

    public void setUrology(int urology) {
        this.urology = urology;
    }

    /**
     * The Other pair is last among the accessors, though its field sits between Orthopedics and
     * Pediatrics.
     */
    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }

}
