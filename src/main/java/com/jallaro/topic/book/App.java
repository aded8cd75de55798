/*
 * Sets up the app process: onCreate stores the instance in a static field and starts the libraries
 * the rest of the app relies on (storage permissions, swipe-back, HTTP, the database and analytics
 * pre-init). attachBaseContext installs MultiDex first. The remaining helpers build folder paths
 * under the cache directory or the public media directories and create those folders, and copyText
 * puts text on the clipboard and confirms it with a toast.
 */
package com.jallaro.topic.book;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;
import com.jallaro.topic.book.ad.AdConfig;
import com.jallaro.topic.book.util.FileUtils;
import com.jallaro.topic.book.util.RxHttpManager;
import com.zero.magicshow.common.utils.MagicParams;

import java.io.File;

import org.litepal.LitePal;

/**
 * App上下文类
 */

public class App extends Application {
    /**
     * Assigned in onCreate, so getContext returns null for any caller that runs before that point,
     * such as code reached from attachBaseContext.
     */
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned straight after super.onCreate so that the library initialization below, and
        // anything it triggers, can already reach App.getContext.
        context = this;
        //设置 Android 11 分区存储
        XXPermissions.setScopedStorage(true);
        //初始化滑动返回
        QMUISwipeBackActivityManager.init(this);
        //网络请求
        RxHttpManager.init(this);
        //orm
        LitePal.initialize(this);

        MagicParams.context = this;
        //预初始化
        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, which precedes onCreate, so classes from secondary dex files
        // can be loaded by the time onCreate initializes libraries.
        MultiDex.install(this);//分包
    }

    /**
     * 获取缓存目录，优先使用sd上的缓存目录
     */
    public String getCachePath() {
        // getExternalCacheDir can return null when external storage is unavailable, in which case
        // the internal cache directory is used instead.
        File externalCacheDir = getExternalCacheDir();
        if (externalCacheDir != null && externalCacheDir.exists()) {
            return externalCacheDir.getAbsolutePath();
        }
        return getCacheDir().getAbsolutePath();
    }

    /**
     * 获取缓存临时文件夹
     */
    public String getCacheTempPath() {
        String folder = getCachePath() + "/temp";
        // The return value of createFolder is ignored, so the path is returned whatever that call
        // reports; for example, the result is "<cache path>/temp".
        FileUtils.createFolder(folder);
        return folder;
    }

    /**
     * 获取缓存数据库文件夹
     */
    public String getDatabasePath() {
        String folder = getCachePath() + "/databases";
        // The createFolder result is only printed to standard output, and the path is returned
        // either way.
        System.out.println(FileUtils.createFolder(folder));
        return folder;
    }

    /**
     * 获取Pictures下的应用文件夹
     */
    public String getImgPath() {
        // Appends the app_name string to the public Pictures directory, giving ".../Pictures/<app
        // name>"; the Movies, Music and Download helpers below follow the same pattern.
        String folder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(folder));
        return folder;
    }


    /**
     * 获取Movies下的应用文件夹
     */
    public String getVideoPath() {
        String folder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(folder));
        return folder;
    }

    /**
     * 获取Music下的应用文件夹
     */
    public String getAudioPath() {
        String folder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(folder));
        return folder;
    }

    /**
     * 获取Download下的应用文件夹
     */
    public String getDownloadPath() {
        String folder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(folder));
        return folder;
    }

    public void copyText(String txt) {
        // Sets a plain-text clip labelled "text" as the primary clip, replacing what was there
        // before, then shows the confirmation toast.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", txt);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "复制成功~", Toast.LENGTH_SHORT).show();
    }
}
