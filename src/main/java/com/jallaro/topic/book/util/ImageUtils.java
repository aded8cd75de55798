package com.jallaro.topic.book.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;

import com.jallaro.topic.book.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * The foreground drawn over a copy of the background, both from the top left corner.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(foreground, 0, 0, null);
        return result;
    }

    /**
     * Writes the bitmap as a JPEG into the app's picture folder and returns its path, or null when
     * it could not be written.
     */
    public static String saveBitmapJPG(Context context, Bitmap bitmap) {
        String folder = App.getContext().getImgPath();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, "IMG_" + System.currentTimeMillis() + "_" + i + ".jpg");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }
}
