// Stand-in for the Edmodo Android-Image-Cropper library (not served by Maven Central): shows the
// largest centred area of the requested aspect ratio cut from the picked image and, on "Crop",
// saves it as a JPEG in the cache and returns its file Uri. Needs an <activity> entry in the
// manifest.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    private Bitmap cropped;
    private Exception error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        try {
            Uri source = Uri.parse(in.getStringExtra(CropImage.EXTRA_SOURCE));
            Bitmap bitmap;
            try (InputStream stream = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(stream);
            }
            if (bitmap == null) throw new IllegalArgumentException("Not an image: " + source);
            cropped = crop(bitmap, in.getIntExtra(CropImage.EXTRA_ASPECT_X, 0), in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
        } catch (Exception e) {
            error = e;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        if (cropped != null) preview.setImageBitmap(cropped);
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> finishWithResult());
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(crop);
        setContentView(layout);
    }

    /** The largest centred area with aspect x:y (the whole image when no aspect is set). */
    static Bitmap crop(Bitmap bitmap, int x, int y) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (x <= 0 || y <= 0) return bitmap;
        int cw = w, ch = (int) ((long) w * y / x);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * x / y);
        }
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }

    void finishWithResult() {
        Intent data = new Intent();
        if (error == null) {
            try {
                File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                }
                data.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(out).toString());
                setResult(RESULT_OK, data);
            } catch (Exception e) {
                error = e;
            }
        }
        if (error != null) {
            data.putExtra(CropImage.EXTRA_RESULT_ERROR, error);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        }
        finish();
    }
}
