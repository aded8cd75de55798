/*
 * Exercises the text-extraction page from a full app start: setUp serves a config through Host,
 * accepts StartActivity's dialog, waits for LauncherActivity to finish and keeps the view of
 * MainActivity's second page in page. The tests draw text into a PNG, hand it back as the picker's
 * result, and then check the recognised text, the toasts, the clipboard, the saved-works list and
 * the detail screen. Results arrive after the triggering call returns, so the helpers idle the
 * looper or wait for the loading dialog to close. Native graphics mode makes the drawn text real
 * pixels that can be recognised.
 */
package com.jallaro.topic.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallaro.topic.book.activity.DistinguishActivity;
import com.jallaro.topic.book.activity.LauncherActivity;
import com.jallaro.topic.book.activity.MyWorksActivity;
import com.jallaro.topic.book.activity.StartActivity;
import com.jallaro.topic.book.fragment.TranslateFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 文字提取 (MainActivity's second page), My Works and the work's detail page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextExtractionTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private View page;

    @Before
    public void setUp() {
        Host.reset();
        Host.serve(Host.config(1, 0, "{\"appName\":\"1\",\"huawei\":\"spl01\"}"));
        // Granted before the start flow runs; the first test then expects the app's folder under
        // Pictures to exist.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Starts the app with its launcher intent, the same way the system would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(StartActivity.class, intent).setup();
        // The start flow waits on this dialog; its positive button lets it continue to
        // LauncherActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        LauncherActivity launcher = Host.follow(LauncherActivity.class);
        // MainActivity is followed only after the launcher has finished, so it must already have
        // been started.
        Host.waitFor(launcher::isFinishing);
        main = Host.follow(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        Host.idle(100);
        // page stays null if no TranslateFragment exists, and every later lookup would then fail.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TranslateFragment) page = f.requireView();
        }
    }

    private EditText box() {
        return page.findViewById(R.id.et_distinguish);
    }

    /**
     * Returns the latest toast text, which can still be an earlier toast if this click shows none.
     */
    private String click(View root, int id) {
        root.findViewById(id).performClick();
        Host.idle(100);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks a PNG of the given text through the app's picker, waits out the loading tip. */
    private void pick(String text) throws Exception {
        // White 900x240 canvas with default-colour (black) text of size 90, baseline at y=150 and
        // 40 px from the left edge.
        Bitmap bitmap = Bitmap.createBitmap(900, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(90);
        canvas.drawText(text, 40, 150, paint);
        // The nanoTime name gives each pick its own file.
        File png = new File(app.getCacheDir(), System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        page.findViewById(R.id.btn_img).performClick();
        Host.idle(100);
        // The picker request must use ACTION_GET_CONTENT; the result is delivered against that
        // same intent.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Cleared so that toasts read after a pick can come only from that recognition.
        ShadowToast.reset();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The tip must show as soon as the result is received and is then waited out.
        assertTrue(loading.isShowing());
        Host.waitFor(() -> !loading.isShowing());
    }

    @Test
    public void picturesAreRecognisedIntoTheBoxAndCopied() throws Exception {
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getString(R.string.app_name)).isDirectory());
        pick("Apple 123");
        // The recognised line comes back with a trailing newline.
        assertEquals("Apple 123\n", box().getText().toString());
        assertEquals("复制成功~", click(page, R.id.copy));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Apple 123\n", clip.getPrimaryClip().getItemAt(0).getText().toString());
        pick("Window 4567");
        // A second pick replaces the box's text rather than adding to it.
        assertEquals("Window 4567\n", box().getText().toString());
    }

    @Test
    public void savedTextsAreListedNewestFirstAndOpen() {
        // With an empty box, copy and save each refuse with their own toast.
        assertEquals("无内容可复制！", click(page, R.id.copy));
        assertEquals("无内容可保存！", click(page, R.id.save));
        click(page, R.id.iv_my);
        MyWorksActivity works = Host.follow(MyWorksActivity.class);
        assertEquals(View.VISIBLE, works.findViewById(R.id.empty_view).getVisibility());

        box().setText("first text");
        assertEquals("保存完成", click(page, R.id.save));
        box().setText("second text");
        click(page, R.id.save);
        click(page, R.id.iv_my);
        works = Host.follow(MyWorksActivity.class);
        assertEquals(View.GONE, works.findViewById(R.id.empty_view).getVisibility());
        RecyclerView list = works.findViewById(R.id.list1);
        Host.idle(100);
        // Two saves give two rows, newest at the top.
        assertEquals(2, list.getChildCount());
        assertEquals("second text", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("first text", ((TextView) list.getChildAt(1)).getText().toString());

        // Row 1 is the older save, so the detail screen must open with "first text".
        list.getChildAt(1).performClick();
        DistinguishActivity detail = Host.follow(DistinguishActivity.class);
        EditText text = detail.findViewById(R.id.et_distinguish);
        assertEquals("first text", text.getText().toString());
        assertEquals("复制成功~", click(detail.getWindow().getDecorView(), R.id.qib_distinguish_copy));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first text", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(detail.getWindow().getDecorView(), R.id.qib_distinguish_share);
        Intent share = Host.nextStarted();
        // Sharing goes through a chooser that wraps the real intent, which carries the text in
        // EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("first text", sent.getStringExtra(Intent.EXTRA_TEXT));

        text.setText("");
        assertEquals("无内容可复制！", click(detail.getWindow().getDecorView(), R.id.qib_distinguish_copy));
        assertEquals("无内容可分享！", click(detail.getWindow().getDecorView(), R.id.qib_distinguish_share));

        ShadowToast.reset();
        // Opening the detail screen with empty text shows the "nothing recognised" toast.
        DistinguishActivity.Companion.show(works, "");
        Host.follow(DistinguishActivity.class);
        assertEquals("未识别到内容！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankPictureAndFailingServerLeaveTheBoxWithTheirMessage() throws Exception {
        // A picture with no text gives the same toast as an empty detail screen.
        pick("");
        assertEquals("未识别到内容！", ShadowToast.getTextOfLatestToast());
        // Port 0 binds a free port that try-with-resources closes, so Host is pointed at a port
        // with nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            Host.pointAt(closed.getLocalPort());
        }
        pick("Apple 123");
        assertEquals("request error", ShadowToast.getTextOfLatestToast());
        // The failed request leaves the box empty and shows the "request error" toast.
        assertEquals("", box().getText().toString());
    }
}
