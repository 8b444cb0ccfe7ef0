/*
 * Pairs a bitmap with a rotation in degrees and works out the size and matrix needed to draw it
 * upright. The display width and height swap for quarter-turn rotations, and createMatrix uses
 * them to place the rotated image at the origin. After recycle the bitmap is null, so the display
 * sizes are 0 and the matrix is identity.
 */
package incredible.apps.amazing.cube.pro.cropimageview;

import android.graphics.Bitmap;
import android.graphics.Matrix;

class RotatedBitmap {
    private Bitmap bitmap;
    private int rotation;

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // The remainder keeps the sign, so 450 becomes 90 and -90 stays -90; setRotation stores
        // its value without this step.
        this.rotation = (rotation % 360);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public int getRotation() {
        return this.rotation;
    }

    public int getDisplayHeight() {
        if (this.bitmap == null)
            return 0;
        return isDimensionsSwapped() ? this.bitmap.getWidth() : this.bitmap.getHeight();
    }

    public int getDisplayWidth() {
        if (this.bitmap == null)
            return 0;
        return isDimensionsSwapped() ? this.bitmap.getHeight() : this.bitmap.getWidth();
    }

    public boolean isDimensionsSwapped() {
        // 90 and 270 give odd quotients and swap; 0 and 180 don't; -90 gives -1 and also swaps; 45
        // gives 0 and doesn't.
        return this.rotation / 90 % 2 != 0;
    }

    public Matrix createMatrix() {
        Matrix matrix = new Matrix();
        if ((this.bitmap != null) && (this.rotation != 0)) {
            // rotate around the bitmap centre, then move it into the rotated bounds
            matrix.preTranslate(-(this.bitmap.getWidth() / 2), -(this.bitmap.getHeight() / 2));
            matrix.postRotate(this.rotation);
            matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
        }
        return matrix;
    }

    public void recycle() {
        if (this.bitmap != null) {
            this.bitmap.recycle();
            // Clearing the reference makes the display sizes fall back to 0 and stops a recycled
            // bitmap from being returned.
            this.bitmap = null;
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
