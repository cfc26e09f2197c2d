package co.evdator.doctor.Dashboard;

/**
 * One row of a menu list (settings, FAQ): its label, icon (0 for none), kind ("switch" shows an
 * on/off switch, "more" an arrow, "no_option" nothing), a badge text and a selected flag.
 */
public class DrawerItem {

    private final String itemName;
    private final int imgResID;
    private final String type;
    private final String badge;
    private final boolean selected;

    public DrawerItem(String itemName, int imgResID, String type, String badge, boolean selected) {
        this.itemName = itemName;
        this.imgResID = imgResID;
        this.type = type;
        this.badge = badge;
        this.selected = selected;
    }

    public String getItemName() {
        return itemName;
    }

    public int getImgResID() {
        return imgResID;
    }

    public String getType() {
        return type;
    }

    public String getBadge() {
        return badge;
    }

    public boolean isSelected() {
        return selected;
    }
}
