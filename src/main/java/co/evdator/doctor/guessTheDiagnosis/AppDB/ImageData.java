package co.evdator.doctor.guessTheDiagnosis.AppDB;

import android.net.Uri;

import java.io.Serializable;

/**
 * An image picked for a new or edited post: a local Uri (from the picker or the camera) or, for
 * images already on the server, its url. Passed in-process as the "Image" extra of "DeleteImage".
 */
public class ImageData implements Serializable {

    private int imageId;
    private transient Uri uri;
    private String url;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
