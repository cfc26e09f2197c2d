package co.evdator.doctor.VirtualCases.imageAndVideos.images;

/**
 * The path of one image inside an album.
 */
public class AlbumImages {
    private String albumImages;

    public String getAlbumImages() {
        return albumImages;
    }

    public void setAlbumImages(String albumImages) {
        this.albumImages = albumImages;
    }
}
