/*
 * Does the whole crop synchronously in onCreate. crop decodes the source twice, first for bounds
 * and then for pixels, and reads the EXIF orientation from a third stream. It then cuts, rotates
 * and scales with one createBitmap call. saveOutput writes the result, and setResult carries the
 * outcome to the caller's onActivityResult under REQUEST_CROP. Every failure on that path, a
 * missing output Uri included, ends in the single catch.
 */
package incredible.apps.amazing.cube.pro.cropimageview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import incredible.apps.amazing.cube.pro.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image in the intent's data to the centred region of the asked aspect (a square for
 * CropImage.asSquare), turned upright from its EXIF orientation and scaled down to the asked
 * maximum size, writes it to the output Uri and finishes. It shows nothing: the result is
 * RESULT_OK with the output Uri, or CropImage.RESULT_ERROR with the exception.
 */
public class CropImageActivity extends LifecycleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri saveUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            // Absent extras read as 0, which turns off the aspect constraint, the size limit and
            // the subsampling.
            Bitmap cropped = crop(intent.getData(), intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0),
                    intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0), intent.getIntExtra(CropImage.EXTRA_MAX_X, 0),
                    intent.getIntExtra(CropImage.EXTRA_MAX_Y, 0));
            saveOutput(cropped, saveUri);
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, saveUri));
        } catch (Exception e) {
            // The catch covers unchecked exceptions too; the caller reads the exception back with
            // CropImage.getError.
            setResult(CropImage.RESULT_ERROR, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        }
        finish();
    }

    private Bitmap crop(Uri source, int aspectX, int aspectY, int maxX, int maxY) throws IOException {
        // Decode at the largest power-of-two sample that keeps the short side at least the asked size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and returns null.
        options.inJustDecodeBounds = true;
        decode(source, options);
        options.inSampleSize = 1;
        // Worked example: a 4000 x 3000 source with max 256 doubles the sample while 3000 / (2 *
        // sample) >= 256, so it stops at 8 and the decode is about 500 x 375.
        while (maxX > 0 && maxY > 0
                && Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= Math.max(maxX, maxY)) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // This second decode reads a fresh stream, because decode opens and closes one on every
        // call.
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException(getString(R.string.crop_no_image));
        }

        // The crop region is worked out upright, then mapped back onto the stored bitmap.
        RotatedBitmap rotated = new RotatedBitmap(bitmap, exifRotation(source));
        int cropWidth = rotated.getDisplayWidth();
        int cropHeight = rotated.getDisplayHeight();
        if (aspectX > 0 && aspectY > 0) {
            // Worked example: 500 x 375 with a 1:1 aspect has 500 > 375, so cropWidth becomes 375.
            // Integer division rounds down.
            if (cropWidth * aspectY > cropHeight * aspectX) {
                cropWidth = cropHeight * aspectX / aspectY;
            } else {
                cropHeight = cropWidth * aspectY / aspectX;
            }
        }
        float scale = 1f;
        // Continuing the example, 375 > 256 gives scale = 256 / 375, about 0.683, so the output is
        // about 256 x 256. A crop already within the limit keeps scale 1.
        if (maxX > 0 && maxY > 0 && (cropWidth > maxX || cropHeight > maxY)) {
            scale = Math.min((float) maxX / cropWidth, (float) maxY / cropHeight);
        }
        Matrix matrix = new Matrix();
        // The rotation is applied before the uniform scale, and createBitmap applies both with
        // filtering on.
        matrix.postRotate(rotated.getRotation());
        matrix.postScale(scale, scale);
        // The stored bitmap is not yet rotated, so when the rotation swaps width and height the
        // region is cut with its sides exchanged.
        int sourceWidth = rotated.isDimensionsSwapped() ? cropHeight : cropWidth;
        int sourceHeight = rotated.isDimensionsSwapped() ? cropWidth : cropHeight;
        // The region is centred. In the example, x = (500 - 375) / 2 = 62 and y = 0.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - sourceWidth) / 2,
                (bitmap.getHeight() - sourceHeight) / 2, sourceWidth, sourceHeight, matrix, true);
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        // The finally closes the stream even when decoding throws.
        InputStream in = getContentResolver().openInputStream(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    // Degrees to turn the image upright; 0 when the orientation is normal or cannot be read.
    private int exifRotation(Uri source) {
        try {
            InputStream in = getContentResolver().openInputStream(source);
            try {
                // Flipped and transposed orientations fall to the default and are not turned.
                switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // An unreadable stream or unreadable EXIF data counts as upright and does not fail the
            // crop.
            return 0;
        }
    }

    // The output is a plain file Uri, as the image screens build it. PNG when its name says so,
    // else JPEG.
    private void saveOutput(Bitmap cropped, Uri saveUri) throws IOException {
        OutputStream out = new FileOutputStream(saveUri.getPath());
        try {
            boolean png = saveUri.getPath().toLowerCase().endsWith(".png");
            // PNG is lossless and ignores the quality of 90, which only affects JPEG.
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
