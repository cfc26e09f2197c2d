package co.evdator.doctor.VirtualCases;

/**
 * One row of the speciality filter lists (AdapterCheckList): the speciality, whether it is ticked
 * and, once counted, how many doctors it has.
 */
public class Specialty {

    private String specialtyId;
    private String specialtyName;
    private boolean checked;
    private String drCount;

    public Specialty(String specialtyId, String specialtyName, boolean checked) {
        this.specialtyId = specialtyId;
        this.specialtyName = specialtyName;
        this.checked = checked;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDrCount() {
        return drCount;
    }

    public void setDrCount(String drCount) {
        this.drCount = drCount;
    }
}
