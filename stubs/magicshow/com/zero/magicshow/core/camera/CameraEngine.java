// Stands in for magicshow's CameraEngine: there is no camera device, only the state the app
// switches (which camera, flash), which MagicCameraView's generated preview shows.
package com.zero.magicshow.core.camera;

import android.hardware.Camera.CameraInfo;
import android.view.View;

import java.lang.ref.WeakReference;

public class CameraEngine {
    public static int cameraID = CameraInfo.CAMERA_FACING_BACK;
    public static boolean lightOn;
    // The preview to redraw when the camera or the flash changes.
    public static WeakReference<View> preview = new WeakReference<>(null);

    public static void autoFocus() {
        // Nothing to focus without a device.
    }

    public static void turnLightOn() {
        setLight(true);
    }

    public static void turnLightOff() {
        setLight(false);
    }

    public static void switchCamera() {
        cameraID = cameraID == CameraInfo.CAMERA_FACING_FRONT
                ? CameraInfo.CAMERA_FACING_BACK : CameraInfo.CAMERA_FACING_FRONT;
        setLight(false);
    }

    private static void setLight(boolean on) {
        lightOn = on;
        View view = preview.get();
        if (view != null) {
            view.invalidate();
        }
    }
}
