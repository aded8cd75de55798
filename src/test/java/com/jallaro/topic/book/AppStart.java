/*
 * Drives the app's launch path the way a device would and records each screen it passes. start
 * runs StandInServer with stubs/server/config.json and routes the app's HTTP client to it through
 * Host. It then builds the activity named by the package manager's launch intent, accepts a
 * showing dialog, and follows the launcher and then the main screen. show draws a view tree into a
 * PNG under target/screens and prints that path with the texts that collect gathers depth-first
 * from the same tree. The steps must run in this order, because each Host.follow takes the next
 * started intent, which the previous screen queued.
 */
package com.jallaro.topic.book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallaro.topic.book.activity.LauncherActivity;
import com.jallaro.topic.book.activity.StartActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * README's start command: starts the app as a device would, from the manifest's launcher entry,
 * accepts the privacy dialog, follows the launcher to the main screen, and for each screen writes
 * a PNG into target/screens and prints its visible texts. The stand-in server answers with
 * stubs/server/config.json.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() {
        // Port 0 lets the server choose a free port, so the port is read back from the server
        // instead of being fixed.
        StandInServer server = StandInServer.start(0, Paths.get("stubs/server/config.json"));
        Host.pointAt(server.port());
        // The intent comes from the manifest's launcher entry, and building StartActivity with it
        // assumes the manifest names that class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(StartActivity.class, launch).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Without a showing dialog the privacy step is skipped and the run goes straight to the
        // launcher, so the test works whether or not acceptance was stored.
        if (privacy != null && privacy.isShowing()) {
            show("1-privacy", privacy.getWindow().getDecorView());
            privacy.findViewById(R.id.positive).performClick();
        }
        Activity launcher = Host.follow(LauncherActivity.class);
        show("2-launcher", launcher.getWindow().getDecorView());
        // The launcher only queues the main screen's intent once it is finishing, so the following
        // follow would throw AssertionError if it ran before this wait.
        Host.waitFor(launcher::isFinishing);
        Activity main = Host.follow(MainActivity.class);
        // One second of looper time lets posted work on the main screen run before it is captured.
        Host.idle(1000);
        show("3-main", main.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Draws root into a bitmap of its current size and writes it with PNG at quality 100, which
     * PNG ignores because it is lossless. The root must already be laid out: a zero width or
     * height makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    private static void show(String name, View root) {
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // An IOException is wrapped unchecked so that a failed write fails the test.
            throw new IllegalStateException(e);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        // Prints one header line "== name (absolute path)", followed by each collected text on its
        // own indented line.
        System.out.println("== " + name + " (" + file.getAbsolutePath() + ")" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        // Tab titles are read from the tab model through getTab. A tab whose text is null is
        // recorded as "(icon)".
        if (view instanceof QMUITabSegment) {
            QMUITabSegment tabs = (QMUITabSegment) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                CharSequence tab = tabs.getTab(i).getText();
                texts.append("\n  [tab] ").append(tab == null ? "(icon)" : tab);
            }
        }
        // Recurses in child order, so the printed texts follow the layout's depth-first order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
