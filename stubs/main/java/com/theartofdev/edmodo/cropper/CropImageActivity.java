// Stand-in for the image cropper library's CropImageActivity (com.theartofdev.edmodo.cropper): it
// shows no cropping view; it crops the picture to its centred square at once, saves it as a JPEG
// in the cache folder and returns its Uri (or CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        try {
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, cropToSquare(source)));
        } catch (Exception e) {
            // The error intent here carries no exception, so CropImage.getActivityResult gives a
            // result whose Uri is null, while the library's result carries the error itself.
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent());
        }
        finish();
    }

    private Uri cropToSquare(Uri source) throws IOException {
        if (source == null) {
            throw new IOException("No picture to crop");
        }
        Bitmap picture;
        try (InputStream in = source.getScheme() == null
                ? new FileInputStream(source.getPath())
                : getContentResolver().openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in);
        }
        if (picture == null) {
            throw new IOException("Not a picture: " + source);
        }
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
                (picture.getHeight() - side) / 2, side, side);
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!square.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot save " + file);
            }
        }
        return Uri.fromFile(file);
    }
}
