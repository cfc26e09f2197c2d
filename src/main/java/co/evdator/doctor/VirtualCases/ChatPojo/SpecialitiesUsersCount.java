/*
 * Decodes one JSON object whose keys are speciality names and whose values are whole-number
 * counts, with one int field per key. Gson compares key strings literally, so each annotation must
 * match the server exactly, including case, spaces and parentheses. A key the JSON lacks leaves
 * its field at 0, and a key with no matching annotation is ignored. The accessors only copy ints
 * in and out. Three fields, eNT, iVF and gastroenterology, each have two accessor pairs that read
 * and write the same field.
 */
package co.evdator.doctor.VirtualCases.ChatPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecialitiesUsersCount {

    /**
     * Every count is an int, so a fractional or out-of-range number under any key makes Gson throw
     * JsonSyntaxException and fail the whole parse, instead of storing a partial value.
     */
    @SerializedName("Surgery")
    @Expose
    private int surgery;
    @SerializedName("Radiology")
    @Expose
    private int radiology;
    @SerializedName("Rheumatology")
    @Expose
    private int rheumatology;
    @SerializedName("Neurology")
    @Expose
    private int neurology;
    @SerializedName("Dermatology")
    @Expose
    private int dermatology;
    @SerializedName("Pediatrics")
    @Expose
    private int pediatrics;
    @SerializedName("Anesthesia")
    @Expose
    private int anesthesia;
    @SerializedName("Endocrinology")
    @Expose
    private int endocrinology;
    /**
     * The key IVF maps to the field iVF. Both getIVF/setIVF and getiVF/setiVF reach this one
     * field.
     */
    @SerializedName("IVF")
    @Expose
    private int iVF;
    @SerializedName("Oncology")
    @Expose
    private int oncology;
    @SerializedName("Nephrology")
    @Expose
    private int nephrology;
    @SerializedName("Pulmonary Medicine")
    @Expose
    private int pulmonaryMedicine;
    /**
     * "Other" is one more key with its own count. Nothing here sums the named specialities into it
     * or takes them out of it.
     */
    @SerializedName("Other")
    @Expose
    private int other;
    @SerializedName("Unani")
    @Expose
    private int unani;
    /**
     * "Obstetrics and Gynecology" and "Obstetric Medicine" are different keys held in different
     * fields, so a count under one never shows up under the other.
     */
    @SerializedName("Obstetrics and Gynecology")
    @Expose
    private int obstetricsAndGynecology;
    @SerializedName("Hematology")
    @Expose
    private int hematology;
    @SerializedName("Family Physician")
    @Expose
    private int familyPhysician;
    @SerializedName("Homeopathy")
    @Expose
    private int homeopathy;
    @SerializedName("Psychiatry")
    @Expose
    private int psychiatry;
    /**
     * The key ENT maps to eNT, which getENT/setENT and geteNT/seteNT both access.
     */
    @SerializedName("ENT")
    @Expose
    private int eNT;
    @SerializedName("Infection Control")
    @Expose
    private int infectionControl;
    @SerializedName("Critical Care")
    @Expose
    private int criticalCare;
    /**
     * Two accessor pairs reach this field: getGastroentrrology/setGastroentrrology and
     * getGastroenterology/setGastroenterology. For example, setGastroentrrology(4) followed by
     * getGastroenterology() returns 4.
     */
    @SerializedName("Gastroenterology")
    @Expose
    private int gastroenterology;
    /**
     * "Physician" and "Physician(Internal Medicine)" are separate keys, so a total across both
     * must add getPhysician() and getPhysicianInternalMedicine().
     */
    @SerializedName("Physician")
    @Expose
    private int physician;
    @SerializedName("Cardiology")
    @Expose
    private int cardiology;
    @SerializedName("Orthopedics")
    @Expose
    private int orthopedics;
    @SerializedName("Ophthalmology")
    @Expose
    private int ophthalmology;
    /**
     * The parentheses are part of the key, with no space before the opening one. A server key
     * spelled any other way leaves this field at 0.
     */
    @SerializedName("Physician(Internal Medicine)")
    @Expose
    private int physicianInternalMedicine;
    @SerializedName("Ayurveda")
    @Expose
    private int ayurveda;
    @SerializedName("Urology")
    @Expose
    private int urology;
    @SerializedName("Obstetric Medicine")
    @Expose
    private int obstetricMedicine;

    public int getAnesthesia() {
        return anesthesia;
    }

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

    /**
     * Same storage as getGastroenterology and setGastroenterology further down.
     */
    public int getGastroentrrology() {
        return gastroenterology;
    }

    public void setGastroentrrology(int gastroenterology) {
        this.gastroenterology = gastroenterology;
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

    public int getInfectionControl() {
        return infectionControl;
    }

    public void setInfectionControl(int infectionControl) {
        this.infectionControl = infectionControl;
    }

    public int getIVF() {
        return iVF;
    }

    public void setIVF(int iVF) {
        this.iVF = iVF;
    }

    public int getNeurology() {
        return neurology;
    }

    public void setNeurology(int neurology) {
        this.neurology = neurology;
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

    public int getOphthalmology() {
        return ophthalmology;
    }

    public void setOphthalmology(int ophthalmology) {
        this.ophthalmology = ophthalmology;
    }

    public int getObstetricsAndGynecology() {
        return obstetricsAndGynecology;
    }

    public void setObstetricsAndGynecology(int obstetricsAndGynecology) {
        this.obstetricsAndGynecology = obstetricsAndGynecology;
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

    public int getUnani() {
        return unani;
    }

    public void setUnani(int unani) {
        this.unani = unani;
    }

    public int getUrology() {
        return urology;
    }

    public void setUrology(int urology) {
        this.urology = urology;
    }

    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }

    /**
     * A second accessor pair for eNT, sharing storage with getENT and setENT.
     */
    public int geteNT() {
        return eNT;
    }

    public void seteNT(int eNT) {
        this.eNT = eNT;
    }

    public int getGastroenterology() {
        return gastroenterology;
    }

    public void setGastroenterology(int gastroenterology) {
        this.gastroenterology = gastroenterology;
    }

    /**
     * A second accessor pair for iVF, sharing storage with getIVF and setIVF.
     */
    public int getiVF() {
        return iVF;
    }

    public void setiVF(int iVF) {
        this.iVF = iVF;
    }

    public int getPhysicianInternalMedicine() {
        return physicianInternalMedicine;
    }

    public void setPhysicianInternalMedicine(int physicianInternalMedicine) {
        this.physicianInternalMedicine = physicianInternalMedicine;
    }

    public int getObstetricMedicine() {
        return obstetricMedicine;
    }

    public void setObstetricMedicine(int obstetricMedicine) {
        this.obstetricMedicine = obstetricMedicine;
    }
}
