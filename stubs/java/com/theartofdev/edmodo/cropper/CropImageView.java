// Stand-in for the Edmodo Android-Image-Cropper library (not served by Maven Central): the guideline
// setting the app passes. The crop itself is done by CropImageActivity.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines { OFF, ON_TOUCH, ON }
}
