package co.evdator.doctor.VirtualCases.imageAndVideos.videos;

/**
 * The path of one video inside an album.
 */
public class AlbumVideos {
    private String albumImages;

    public String getAlbumImages() {
        return albumImages;
    }

    public void setAlbumImages(String albumImages) {
        this.albumImages = albumImages;
    }
}
