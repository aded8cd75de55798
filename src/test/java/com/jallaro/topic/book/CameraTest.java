/*
 * Exercises CameraActivity and PhotoActivity through their views under Robolectric native
 * graphics, so captured bitmaps carry real pixels that the tests can inspect. Before each test,
 * setUp resets the app's statics through Host.reset, turns ads off, selects camera 0 and grants
 * storage and camera permissions. The helpers tap views by their text, pick options from the
 * latest popup window, open the camera from a started intent and check its preview view, add the
 * first sticker, and shoot and then read ThisUtils.currentPhoto, where the capture is left. The
 * tests check capture sizes, the countdown, filters, the sticker overlay, flash and panel
 * handling, and which screen and extras each entry point routes to.
 */
package com.jallaro.topic.book;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallaro.topic.book.activity.AddTopicActivity;
import com.jallaro.topic.book.activity.CameraActivity;
import com.jallaro.topic.book.activity.PhotoActivity;
import com.jallaro.topic.book.activity.SubTypeActivity;
import com.jallaro.topic.book.ad.AdConfig;
import com.jallaro.topic.book.util.ThisUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zero.magicshow.core.camera.CameraEngine;
import com.zero.magicshow.core.filter.utils.MagicFilterType;
import com.zero.magicshow.stickers.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** CameraActivity's capture (sizes, countdown, filters, stickers, routing) and PhotoActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {

    @Before
    public void setUp() {
        Host.reset();
        AdConfig.adDisable = true;
        // CameraEngine.cameraID is static and survives between tests, and
        // flashSwitchPanelsBackAndPresetFilter switches it to 1. Setting it back to 0 here makes
        // every test start from that camera.
        CameraEngine.cameraID = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Clicks the parent of the TextView showing the text, so the click reaches the item container.
     * Host.withText returns null when no view shows the text, and getParent then throws
     * NullPointerException. The 250 ms idle lets the click's posted updates run.
     */
    private static void tap(View root, String text) {
        ((View) Host.withText(root, text).getParent()).performClick();
        Host.idle(250);
    }

    /**
     * The button opens a popup window, and the label is then searched only within the most recent
     * popup's content view.
     */
    private static void choose(CameraActivity a, int button, String label) {
        a.findViewById(button).performClick();
        Host.idle(100);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), label);
    }

    /**
     * Checks that the intent targets CameraActivity before building it. After 500 ms it checks
     * that fl_main's first child is a MagicCameraView, which proves the preview was attached.
     */
    private static CameraActivity open(Intent i) {
        assertEquals(CameraActivity.class.getName(), i.getComponent().getClassName());
        CameraActivity a = Robolectric.buildActivity(CameraActivity.class, i).setup().get();
        Host.idle(500);
        assertTrue(((ViewGroup) a.findViewById(R.id.fl_main)).getChildAt(0) instanceof
                com.zero.magicshow.core.widget.MagicCameraView);
        return a;
    }

    /**
     * getChildAt(0) needs the sticker list to have laid out at least one row within the 500 ms
     * idle; otherwise it returns null and the click throws NullPointerException.
     */
    private static void sticker(CameraActivity a) {
        a.findViewById(R.id.qtv_sticker).performClick();
        Host.idle(500);
        ((RecyclerView) a.findViewById(R.id.recycler_sticker)).getChildAt(0).performClick();
        Host.idle(500);
    }

    /** Whether some pixel of a 20px square round (x, y) differs from the frame at that row's edge. */
    private static boolean stickerAt(Bitmap b, int x, int y) {
        // Scans the 20 by 20 square from (x-10, y-10) to (x+9, y+9) and compares each pixel with
        // the pixel at column 2 of the same row, which serves as the plain frame. For example,
        // x=180 scans columns 170 to 189. The point must be at least 10 pixels from the bitmap's
        // edges, or getPixel throws.
        for (int dy = -10; dy < 10; dy++)
            for (int dx = -10; dx < 10; dx++)
                if (b.getPixel(x + dx, y + dy) != b.getPixel(2, y + dy)) return true;
        return false;
    }

    private static Bitmap shoot(CameraActivity a) {
        a.findViewById(R.id.qib_photograph).performClick();
        // The activity finishing marks a completed capture, and only after that is the static
        // photo read.
        Host.waitFor(a::isFinishing);
        return ThisUtils.currentPhoto;
    }

    @Test
    public void photoFromMainScreenWithSizeStickerFilterAndCountdownOpensTheForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.camera).performClick();
        Host.idle(100);
        CameraActivity a = open(Host.nextStarted());
        View sv = a.findViewById(R.id.sticker_view);
        // The 3:4 size is chosen first, so the later height check expects the sticker view's
        // height minus the bottom bar's height.
        choose(a, R.id.qib_size, "3:4");
        View bottom = a.findViewById(R.id.v_main_bottom);
        sticker(a);
        // The sticker view's own bitmap must already differ from its frame at the centre before
        // the shot is taken.
        assertTrue(stickerAt(((StickerView) sv).createBitmap(), sv.getWidth() / 2, sv.getHeight() / 2));
        a.findViewById(R.id.qtv_filter).performClick();
        Host.idle(500);
        // The filter labelled "黑白" is selected here. The grey pixel check after the shot, with red
        // equal to green equal to blue, is what confirms it was applied.
        tap(a.findViewById(R.id.recycler_filter), "黑白");
        choose(a, R.id.qib_countdown, "3s");
        View shutter = a.findViewById(R.id.qib_photograph);
        shutter.performClick();
        TextView count = a.findViewById(R.id.tv_countdown);
        // With the 3s countdown, "3" shows at once and "2" after 1000 ms, and the shutter cannot
        // be clicked while counting. A further 2100 ms brings the total to 3100 ms, past the three
        // seconds, so the capture has run.
        assertEquals("3", count.getText().toString());
        Host.idle(1000);
        assertEquals("2", count.getText().toString());
        assertFalse(shutter.isClickable());
        Host.idle(2100);
        Bitmap p = ThisUtils.currentPhoto;
        assertTrue(a.isFinishing());
        // For 3:4, the photo's height equals the sticker view's height minus the bottom bar's
        // height, and its centre still carries the sticker.
        assertEquals(sv.getHeight() - bottom.getHeight(), p.getHeight());
        assertTrue(stickerAt(p, sv.getWidth() / 2, sv.getHeight() / 2));
        int c = p.getPixel(2, 100);
        assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        AddTopicActivity form = Host.follow(AddTopicActivity.class);
        // A shot started from the main screen routes to AddTopicActivity with type 3.
        assertEquals(3, form.getIntent().getIntExtra("type", -1));
        Host.idle(1000);
        // A second after the form opens, the sticker view's bitmap no longer differs at its
        // centre, so the sticker was cleared after the capture.
        assertFalse(stickerAt(((StickerView) sv).createBitmap(), sv.getWidth() / 2, sv.getHeight() / 2));
    }

    @Test
    public void photoScreenSavesOnceAndSharesARealJpeg() throws Exception {
        // The file counts below assume that this image directory starts empty.
        File dir = new File(App.getContext().getImgPath());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class);
        PhotoActivity none = Robolectric.buildActivity(PhotoActivity.class, i).setup().get();
        // With no ThisUtils.currentPhoto, the screen shows the toast "拍摄失败！" and finishes.
        assertEquals("拍摄失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ThisUtils.currentPhoto = photo;
        PhotoActivity a = Robolectric.buildActivity(PhotoActivity.class, i).setup().get();
        // The image view holds the same bitmap instance as currentPhoto, not a copy.
        assertSame(photo, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_photo)).getDrawable()).getBitmap());
        a.findViewById(R.id.qtv_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts a chooser whose wrapped intent carries the file in EXTRA_STREAM. The file
        // is found in the image directory by the URI's last path segment.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        byte[] jpeg = Files.readAllBytes(new File(dir, uri.getLastPathSegment()).toPath());
        // The first two bytes 0xFF and 0xD8 are the JPEG start-of-image marker, so the shared file
        // is a real JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        a.findViewById(R.id.qtv_save).performClick();
        // Saving after sharing leaves a single file, so the save writes no second copy of the
        // shared image.
        assertEquals(1, dir.list().length);
        assertTrue(a.isFinishing());

        PhotoActivity b = Robolectric.buildActivity(PhotoActivity.class, i).setup().get();
        b.findViewById(R.id.qtv_save).performClick();
        // A fresh screen that saves without sharing adds one file, bringing the count to two, and
        // shows "保存成功~".
        assertEquals(2, dir.list().length);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        PhotoActivity denied = Robolectric.buildActivity(PhotoActivity.class, i).setup().get();
        denied.findViewById(R.id.qtv_save).performClick();
        assertEquals("未授予所需权限", ShadowToast.getTextOfLatestToast());
        // With storage permission denied, save shows "未授予所需权限", keeps the screen open and writes
        // nothing, so the count stays at two.
        assertFalse(denied.isFinishing());
        assertEquals(2, dir.list().length);
        PhotoActivity c = Robolectric.buildActivity(PhotoActivity.class, i).setup().get();
        c.findViewById(R.id.qtv_rephotograph).performClick();
        // Rephotograph recycles the bitmap, clears the static and finishes the screen.
        assertTrue(photo.isRecycled() && ThisUtils.currentPhoto == null && c.isFinishing());
    }

    @Test
    public void squareFromSubjectAndFullFromFormAreCroppedAndRouted() {
        Intent s = new Intent(RuntimeEnvironment.getApplication(), SubTypeActivity.class).putExtra("title", "语文");
        SubTypeActivity sub = Robolectric.buildActivity(SubTypeActivity.class, s).setup().get();
        sub.findViewById(R.id.iv_shoot).performClick();
        CameraActivity a = open(Host.nextStarted());
        choose(a, R.id.qib_size, "1:1");
        View top = a.findViewById(R.id.v_main_top), bottom = a.findViewById(R.id.v_main_bottom);
        int w = a.findViewById(R.id.sticker_view).getWidth(), h = a.findViewById(R.id.sticker_view).getHeight();
        int t = QMUIDisplayHelper.dp2px(a, 90);
        // For 1:1, the top bar is 90dp tall and the bottom bar takes the screen height minus the
        // screen width minus the top bar. This leaves a square as wide as the screen.
        assertEquals(t, top.getHeight());
        assertEquals(QMUIDisplayHelper.getScreenHeight(a) - QMUIDisplayHelper.getScreenWidth(a) - t, bottom.getHeight());
        Object slid = bottom.getAnimation();
        choose(a, R.id.qib_size, "1:1");
        // Choosing 1:1 a second time leaves the bottom bar's animation object unchanged, so a
        // repeated choice starts no new slide.
        assertSame(slid, bottom.getAnimation());
        sticker(a);
        Bitmap p = shoot(a);
        assertEquals(w, p.getWidth());
        assertEquals(w, p.getHeight());
        // The crop begins below the top bar, so the sticker at the view's centre appears in the
        // photo at (w/2, h/2 - t).
        assertTrue(stickerAt(p, w / 2, h / 2 - t));
        Intent next = Host.nextStarted();
        // A shot started from a subject routes to the form with type 4 and keeps the subject name.
        assertEquals(4, next.getIntExtra("type", -1));
        assertEquals("语文", next.getStringExtra("subName"));

        AddTopicActivity form = Robolectric.buildActivity(AddTopicActivity.class).setup().get();
        form.findViewById(R.id.iv_shoot_topic).performClick();
        // The form asks for its picture with startActivityForResult, so the intent is taken from
        // the form's own result requests.
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        a = open(asked);
        choose(a, R.id.qib_size, "3:4");
        choose(a, R.id.qib_size, "9:16");
        sticker(a);
        p = shoot(a);
        // Choosing 9:16 after 3:4 gives a full-height photo h, so the sticker sits at the view's
        // centre without any offset.
        assertEquals(h, p.getHeight());
        assertTrue(stickerAt(p, w / 2, h / 2));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, null);
        ImageView pic = form.findViewById(R.id.iv_pic_topic);
        // Delivering RESULT_OK to the form shows the very bitmap the camera captured.
        assertSame(p, ((BitmapDrawable) pic.getDrawable()).getBitmap());
    }

    @Test
    public void flashSwitchPanelsBackAndPresetFilter() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("type", 9).putExtra("filterType", MagicFilterType.GRAY);
        CameraActivity a = open(i);
        ImageView flash = a.findViewById(R.id.qib_flash);
        flash.performClick();
        assertTrue(flash.isSelected() && CameraEngine.lightOn);
        // When the flash is on, the button's drawable shares ic_main_flash's constant state.
        assertSame(a.getDrawable(R.mipmap.ic_main_flash).getConstantState(), flash.getDrawable().getConstantState());
        a.findViewById(R.id.qib_switch).performClick();
        assertEquals(1, CameraEngine.cameraID);
        flash.performClick();
        // After switching to camera 1, tapping the flash shows a dialog with this message and
        // leaves the light off.
        assertNotNull(Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "前置摄像头无法操作闪光灯！"));
        assertFalse(CameraEngine.lightOn);

        View filters = a.findViewById(R.id.ll_filter), stickers = a.findViewById(R.id.ll_sticker);
        assertEquals(View.VISIBLE, filters.getVisibility());
        a.findViewById(R.id.qtv_sticker).performClick();
        Host.idle(500);
        // Opening the sticker panel hides the filter panel, which is visible at start.
        assertEquals(View.GONE, filters.getVisibility());
        a.onBackPressed();
        Host.idle(500);
        assertEquals(View.GONE, stickers.getVisibility());
        a.findViewById(R.id.qtv_filter).performClick();
        Host.idle(500);
        a.onBackPressed();
        Host.idle(500);
        assertEquals(View.GONE, filters.getVisibility());
        // Each back press here closes the open panel instead of the activity, so the screen does
        // not finish.
        assertFalse(a.isFinishing());
        int c = shoot(a).getPixel(2, 2);
        // The preset grey filter alone makes the shot's corner pixel grey, with red equal to green
        // equal to blue.
        assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
    }

    @Test
    public void albumAndWordOpenTheFormWithTheSubject() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("type", 1).putExtra("subName", "数学");
        CameraActivity a = open(i);
        // A real 8 by 8 PNG in the cache directory stands as the album pick, so the URI resolves
        // to a readable file.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "q.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.findViewById(R.id.qtv_album).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        Intent next = Host.nextStarted();
        assertEquals(2, next.getIntExtra("type", -1));
        // An album pick routes to the form with type 2, the file's path as imgPath and the
        // subject. The camera then finishes.
        assertEquals(png.getPath(), next.getStringExtra("imgPath"));
        assertEquals("数学", next.getStringExtra("subName"));
        assertTrue(a.isFinishing());

        a = open(i);
        a.findViewById(R.id.qib_word).performClick();
        next = Host.nextStarted();
        assertEquals(AddTopicActivity.class.getName(), next.getComponent().getClassName());
        // The word button opens AddTopicActivity with type 0 and keeps the subject name.
        assertEquals(0, next.getIntExtra("type", -1));
        assertEquals("数学", next.getStringExtra("subName"));
    }
}
