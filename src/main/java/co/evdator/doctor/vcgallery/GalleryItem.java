package co.evdator.doctor.vcgallery;

/**
 * One image of a case chat's gallery: its position among the chat's messages and its link.
 */
public class GalleryItem {

    private int id;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
