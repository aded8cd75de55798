// Stand-in for pickmedialib's MediaUtils (com.quexin.pickmedialib): lists the images and videos
// of a folder off the main thread.
package com.quexin.pickmedialib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class MediaUtils {

    public interface Callback {
        void onLoaded(List<MediaFolder> folders);
    }

    private MediaUtils() {
    }

    // Calls back on the main thread with one folder (newest files first), or none when empty.
    public static void loadVideos(Context context, String folderPath, Callback callback) {
        new Thread(() -> {
            File folder = new File(folderPath == null ? "" : folderPath);
            File[] files = folder.listFiles();
            List<MediaModel> media = new ArrayList<>();
            if (files != null) {
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                for (File file : files) {
                    String name = file.getName().toLowerCase(Locale.ROOT);
                    if (file.isFile() && name.matches(".*\\.(jpe?g|png|gif|webp|bmp|heic|mp4|3gp|mkv|webm|mov|avi)")) {
                        media.add(new MediaModel(file.getAbsolutePath()));
                    }
                }
            }
            List<MediaFolder> folders = new ArrayList<>();
            if (!media.isEmpty()) {
                folders.add(new MediaFolder(folder.getName(), folder.getAbsolutePath(), media));
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(folders));
        }).start();
    }
}
