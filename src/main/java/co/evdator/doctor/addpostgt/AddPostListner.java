/*
 * Callback an adapter uses to ask its owner to remove an attached post image.
 */
package co.evdator.doctor.addpostgt;

import co.evdator.doctor.guessTheDiagnosis.AppDB.ImageData;

public interface AddPostListner {
    void clearPostImage(int pos, ImageData imageData, String source);
}
