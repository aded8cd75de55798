// Stands in for magicshow's MagicCameraView: instead of a camera preview it shows and captures a
// generated frame (a gradient in the current camera's colour) with the chosen filter applied.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.hardware.Camera.CameraInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.SurfaceView;

import com.zero.magicshow.core.camera.CameraEngine;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.lang.ref.WeakReference;

/**
 * Filters here are colour matrices from the FILTERS rows, not the library's OpenGL shader filters.
 * For example, GRAY sets saturation 0 and leaves each scale at 1, so the gradient turns grey.
 * savePicture hands back this drawn frame at the view's size, or the display's size before layout,
 * instead of a camera capture.
 */
public class MagicCameraView extends SurfaceView {
    // Per filter, in MagicFilterType order: saturation, then red, green and blue scale.
    private static final float[][] FILTERS = {{1, 1, 1, 1}, {1, 1.15f, 1, 0.85f},
            {1, 0.85f, 1, 1.15f}, {0, 1, 1, 1}, {0, 1.1f, 0.95f, 0.75f},
            {1.2f, 1.15f, 1.05f, 0.9f}, {1.1f, 1.2f, 0.85f, 0.75f}};

    private MagicFilterType filter = MagicFilterType.NONE;

    public interface TakePhotoListener {
        void onTakePhoto(Bitmap bitmap, int width, int height);
    }

    public MagicCameraView(Context context) {
        super(context);
        // A SurfaceView draws nothing itself, so the frame is drawn in onDraw.
        setWillNotDraw(false);
        CameraEngine.preview = new WeakReference<>(this);
    }

    public void setFilter(MagicFilterType type) {
        filter = type;
        invalidate();
    }

    public void savePicture(TakePhotoListener listener) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawFrame(new Canvas(frame), width, height);
        int w = width;
        int h = height;
        new Handler(Looper.getMainLooper()).post(() -> listener.onTakePhoto(frame, w, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawFrame(canvas, getWidth(), getHeight());
    }

    private void drawFrame(Canvas canvas, int width, int height) {
        boolean front = CameraEngine.cameraID == CameraInfo.CAMERA_FACING_FRONT;
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 0, height, front ? 0xFFE8A878 : 0xFF4F86C6,
                CameraEngine.lightOn ? 0xFFF4F0E0 : 0xFF1C2630, Shader.TileMode.CLAMP));
        float[] f = FILTERS[filter.ordinal()];
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(f[0]);
        ColorMatrix scale = new ColorMatrix();
        scale.setScale(f[1], f[2], f[3], 1);
        matrix.postConcat(scale);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawRect(0, 0, width, height, paint);
    }
}
