package co.evdator.doctor.Login;

/**
 * One built-in avatar offered on the change-photo screen: a drawable resource id and its caption.
 */
public class AvtarData {

    public int imageId;
    public String name;

    public AvtarData(int imageId, String name) {
        this.imageId = imageId;
        this.name = name;
    }
}
