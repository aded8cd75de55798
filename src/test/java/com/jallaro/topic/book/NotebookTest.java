/*
 * Exercises subjects and wrong questions through the home grid, the subject list and the
 * AddTopicActivity form, checking both the views and the LitePal rows. Before each test, setUp
 * resets the app's statics and serves a configuration. The helpers lay lists out at 1080 by 1920
 * to reach rows, delete with a long press and a dialog confirmation, and feed back picked files as
 * ACTION_GET_CONTENT results. They answer camera requests with a result code while
 * ThisUtils.currentPhoto holds the shot, and seed subjects and questions straight into the
 * database. Assertions join several fields with "|", so a single comparison covers a whole row.
 */
package com.jallaro.topic.book;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jallaro.topic.book.activity.*;
import com.jallaro.topic.book.ad.AdConfig;
import com.jallaro.topic.book.entity.*;
import com.jallaro.topic.book.fragment.HomeFrament;
import com.jallaro.topic.book.util.ThisUtils;

import java.io.*;
import java.nio.file.Files;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/** Subjects and wrong questions: add, list, edit, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotebookTest {
    /**
     * A solid green 40 by 30 bitmap, used as the camera's answer picture, so a green check later
     * identifies it.
     */
    private final Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    {
        photo.eraseColor(Color.GREEN);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void setUp() {
        Host.reset();
        Host.serve(Host.config(1, 0, "{\"appName\":\"1\",\"huawei\":\"spl01\"}"));
    }

    /**
     * The 300 ms idle lets work posted by the click run before the next assertion.
     */
    static void click(View v) {
        v.performClick();
        Host.idle(300);
    }

    static View row(RecyclerView list, int i) {
        Host.idle(100);
        // findViewHolderForAdapterPosition returns null for a position without a bound holder, so
        // the list is first measured and laid out at a fixed size. Asking for a row that gets no
        // holder still throws NullPointerException.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String txt(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Holds a finger on the row, lifts it (which must open nothing), then confirms 删除. */
    static void delete(RecyclerView list, int i) {
        View r = row(list, i);
        // The finger goes down at time 0 and comes up at 1000 ms, with a second of looper time
        // between. This lets the long-press handling run before the up event.
        r.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Host.idle(1000);
        r.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        Host.idle(300);
        assertNull(Host.nextStarted());
        click(Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
    }

    static Intent started(Class<?> c) {
        Intent i = Host.nextStarted();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * A solid colour PNG in the cache directory. PNG is lossless, so its middle pixel keeps the
     * exact colour.
     */
    static File png(int colour) throws Exception {
        Bitmap b = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        File f = File.createTempFile("pic", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static void pick(Activity a, int id, Uri uri) {
        click(a.findViewById(id));
        Intent i = Host.nextStarted();
        // The button must ask for content with ACTION_GET_CONTENT, and the result then carries the
        // given URI as its data.
        assertEquals(Intent.ACTION_GET_CONTENT, i.getAction());
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, new Intent().setData(uri));
    }

    static void pick(Activity a, int id, File f) {
        pick(a, id, Uri.fromFile(f));
    }

    /** Waits until the view shows a picture whose middle pixel is near this colour. */
    static void shows(ImageView v, int colour) {
        Host.waitFor(() -> {
            if (!(v.getDrawable() instanceof BitmapDrawable)) return false;
            Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
            int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2), d = 0;
            // Sums the absolute differences of the blue, green and red bytes, at shifts 0, 8 and
            // 16, and ignores alpha. For example, a pixel 0xFFFA0502 against RED 0xFFFF0000 gives
            // 5 + 5 + 2 = 12, which is under 24 and matches.
            for (int s = 0; s < 24; s += 8) d += Math.abs((p >> s & 255) - (colour >> s & 255));
            return d < 24;
        });
    }

    static void shoot(Activity a, int id, int type, int result) {
        click(a.findViewById(id));
        // The button must start CameraActivity with the expected type. The given result code is
        // then delivered with null data.
        Intent i = started(CameraActivity.class);
        assertEquals(type, i.getIntExtra("type", -1));
        shadowOf(a).receiveResult(i, result, null);
    }

    /**
     * Returns the view of the first HomeFrament among the fragments, or null if there is none.
     */
    static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFrament) return f.getView();
        return null;
    }

    static void addSubject(View home, String name, int colour) {
        click(home.findViewById(R.id.add_sub));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_sub)).setText(name);
        // A negative colour skips the colour choice. Otherwise it is a row index in the dialog's
        // colour list.
        if (colour >= 0) click(row(d.findViewById(R.id.list1), colour));
        click(d.findViewById(R.id.qtv_dialog_sure));
    }

    static void fill(Activity a, int level, String... t) {
        int[] ids = {R.id.et_topic, R.id.et_answer, R.id.et_remark};
        // t needs at least three entries, for question, answer and remark. level is the id of the
        // level option to click.
        for (int i = 0; i < 3; i++) ((EditText) a.findViewById(ids[i])).setText(t[i]);
        click(a.findViewById(level));
    }

    static AddTopicActivity form(int mode, String sub, String path) {
        // mode goes in as the type extra, and null subject or path extras are passed on as null.
        return Robolectric.buildActivity(AddTopicActivity.class, new Intent(app(), AddTopicActivity.class)
                .putExtra("type", mode).putExtra("subName", sub).putExtra("imgPath", path)).setup().get();
    }

    static SubTypeActivity subject(String title) {
        return Robolectric.buildActivity(SubTypeActivity.class, new Intent(app(),
                SubTypeActivity.class).putExtra("title", title)).setup().get();
    }

    static String count(String sub) {
        // Reads the stored count string of the first subject with that name. It throws
        // IndexOutOfBoundsException when no such subject exists.
        return LitePal.where("subName=?", sub).find(SubjectModel.class).get(0).getCount();
    }

    /**
     * Writes a question row directly, so the subject's stored count is left as it was.
     */
    static void question(String sub, String q) {
        WrongTopicModel w = new WrongTopicModel();
        w.setSubName(sub);
        w.setQuestion(q);
        w.setLevel("未掌握");
        w.setType("其他");
        w.setRemark("r");
        w.save();
    }

    static void seed(String sub, int n) {
        SubjectModel s = new SubjectModel();
        s.setSubName(sub);
        // The stored count "n" matches the n questions that are seeded with it, named sub0 to
        // sub(n-1).
        s.setCount("" + n);
        s.save();
        for (int i = 0; i < n; i++) question(sub, sub + i);
    }

    static WrongTopicModel save(Activity a, String sub) {
        click(a.findViewById(R.id.save_topic));
        // A save must open SubTypeActivity titled with the subject and finish the form. The newest
        // row by id is returned as the saved one.
        assertEquals(sub, started(SubTypeActivity.class).getStringExtra("title"));
        assertTrue(a.isFinishing());
        return LitePal.order("id desc").find(WrongTopicModel.class).get(0);
    }

    static String fields(WrongTopicModel w) {
        // Null fields join as "null", which the edit test relies on for a missing answer picture.
        return String.join("|", w.getSubName(), w.getLevel(), w.getType(), w.getQuestion(), w.getAnswer(),
                w.getRemark(), w.getPicQuestion(), w.getPicAnswer());
    }

    static String shown(View r) {
        return String.join("|", txt(r, R.id.title), txt(r, R.id.tv_level), txt(r, R.id.tv_type), txt(r, R.id.tv_remark));
    }

    static int colour(View r) {
        return ((ColorDrawable) r.findViewById(R.id.img).getBackground()).getColor();
    }

    @Test
    public void subjectsAreAddedListedAndDeleted() {
        Robolectric.buildActivity(StartActivity.class,
                app().getPackageManager().getLaunchIntentForPackage("com.jallaro.topic.book")).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        LauncherActivity launcher = Host.follow(LauncherActivity.class);
        Host.waitFor(launcher::isFinishing);
        // The controller is kept so the test can run the main screen through a lifecycle restart
        // later.
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        View home = home(mc.get()), empty = home.findViewById(R.id.empty_view);
        TextView total = home.findViewById(R.id.count);
        RecyclerView grid = home.findViewById(R.id.rv_sub);
        assertEquals(View.VISIBLE, empty.getVisibility());
        addSubject(home, "数学", 3);
        // Adding "数学" with colour row 3 closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        addSubject(home, "语文", -1);
        addSubject(home, "", -1);
        assertEquals("请输入科目名字", ShadowToast.getTextOfLatestToast());
        addSubject(home, "数学", -1);
        // An empty name and a duplicate name each show a toast. The duplicate leaves the dialog
        // open, so the test dismisses it.
        assertEquals("该科目已存在，无需创建", ShadowToast.getTextOfLatestToast());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.dismiss();
        assertEquals(View.GONE, empty.getVisibility());
        View r = row(grid, 0);
        // Row 0 shows the name, "0道" and the colour 0xFF008AFF chosen at index 3. A subject added
        // without a colour is white.
        assertEquals("数学|0道|" + 0xFF008AFF, txt(r, R.id.title1) + "|" + txt(r, R.id.title2) + "|" + colour(r));
        assertEquals(Color.WHITE, colour(row(grid, 1)));
        click(row(grid, 1));
        Intent open = started(SubTypeActivity.class);
        assertEquals("语文", open.getStringExtra("title"));
        question("语文", "a");
        question("语文", "b");
        question("数学", "c");
        mc.pause().stop().restart().start().resume();
        // The three questions were inserted directly, and only the lifecycle restart refreshes the
        // total to 3.
        assertEquals("3", total.getText().toString());
        seed("英语", 0);
        shadowOf(mc.get()).receiveResult(open, Activity.RESULT_OK, null);
        // The result returned from the subject screen reloads the grid, which then includes the
        // seeded "英语".
        assertEquals(3, grid.getAdapter().getItemCount());
        delete(grid, 1);
        assertEquals("1", total.getText().toString());
        // Deleting "语文" at row 1 also removes its two questions, leaving a total of 1 and the
        // question "c".
        assertEquals("c", LitePal.findAll(WrongTopicModel.class).get(0).getQuestion());
        assertEquals("英语", txt(row(grid, 1), R.id.title1));
        delete(grid, 0);
        delete(grid, 0);
        assertEquals("0", total.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // After all three deletes, the empty view is back and both tables are empty.
        assertEquals(0, LitePal.findAll(SubjectModel.class).size() + LitePal.findAll(WrongTopicModel.class).size());
    }

    @Test
    public void wrongQuestionIsAddedWithPictures() throws Exception {
        AdConfig.adDisable = true;
        seed("英语", 0);
        seed("物理", 0);
        shadowOf(app()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        click(home(Robolectric.buildActivity(MainActivity.class).setup().get()).findViewById(R.id.add_wrong));
        AddTopicActivity a = Host.follow(AddTopicActivity.class);
        assertEquals(0, a.getIntent().getIntExtra("type", -1));
        click(a.findViewById(R.id.choice_sub));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(R.id.list1);
        // The subject dialog lists "物理", seeded last, at row 0, so row 1 selects "英语".
        assertEquals("物理", txt(row(list, 0), R.id.title));
        click(row(list, 1));
        click(d.findViewById(R.id.qtv_dialog_sure));
        assertFalse(d.isShowing());
        assertEquals("英语", txt(a.getWindow().getDecorView(), R.id.choice_sub));
        fill(a, R.id.rb_level2, "Q", "A", "R");
        // Level option 2 is stored as "已掌握" and type option 3 as "判断题".
        click(a.findViewById(R.id.rb_type3));
        File q = png(Color.RED);
        // The question picture arrives as a FileProvider content URI. The saved path holds the
        // same bytes, so the picture is copied into a file.
        pick(a, R.id.iv_add_topic, FileProvider.getUriForFile(app(), "com.jallaro.topic.book.fileprovider", q));
        shows(a.findViewById(R.id.iv_pic_topic), Color.RED);
        ThisUtils.currentPhoto = photo;
        // The answer comes from the camera as type 10, while currentPhoto holds the green bitmap,
        // and is saved as a .jpg.
        shoot(a, R.id.iv_shoot_answer, 10, Activity.RESULT_OK);
        click(a.findViewById(R.id.iv_pic_topic));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview != d && preview.isShowing());
        // Tapping the question picture opens a second dialog whose nested image view shows it in
        // red.
        shows((ImageView) ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0), Color.RED);
        WrongTopicModel w = save(a, "英语");
        assertTrue(fields(w).startsWith("英语|已掌握|判断题|Q|A|R|") && w.getPicAnswer().endsWith(".jpg"));
        assertArrayEquals(Files.readAllBytes(q.toPath()), Files.readAllBytes(new File(w.getPicQuestion()).toPath()));
        // Only the chosen subject's count rises, giving "1|0".
        assertEquals("1|0", count("英语") + "|" + count("物理"));
        View r = row(subject("英语").findViewById(R.id.list), 0);
        assertEquals("Q|已掌握|判断题|备注：R", shown(r));
        shows(r.findViewById(R.id.img), Color.RED);
        // Opening the row starts the form with both the red question picture and the green answer
        // picture loaded.
        click(r);
        AddTopicActivity e = Host.follow(AddTopicActivity.class);
        shows(e.findViewById(R.id.iv_pic_topic), Color.RED);
        shows(e.findViewById(R.id.iv_pic_answer), Color.GREEN);
    }

    @Test
    public void wrongQuestionIsEditedAndDeleted() throws Exception {
        seed("英语", 2);
        seed("物理", 0);
        assertEquals(View.VISIBLE, subject("物理").findViewById(R.id.empty_view).getVisibility());
        SubTypeActivity s = subject("英语");
        assertEquals(View.GONE, s.findViewById(R.id.empty_view).getVisibility());
        RecyclerView list = s.findViewById(R.id.list);
        // Rows are listed newest first, so row 0 is "英语1" and row 1 is "英语0".
        assertEquals("英语1|未掌握|其他|备注：r", shown(row(list, 0)));
        click(row(list, 1));
        AddTopicActivity a = Host.follow(AddTopicActivity.class);
        // Opening an existing question starts the form with type 1 and its fields filled in.
        assertEquals(1, a.getIntent().getIntExtra("type", -1));
        assertEquals("英语0", txt(a.getWindow().getDecorView(), R.id.et_topic));
        assertEquals("英语", txt(a.getWindow().getDecorView(), R.id.choice_sub));
        fill(a, R.id.rb_level3, "Q2", "A2", "R2");
        File q = png(Color.BLUE);
        // A plain file URI is picked here, and the stored picture path is that file's own path, q.
        pick(a, R.id.iv_add_topic, q);
        shows(a.findViewById(R.id.iv_pic_topic), Color.BLUE);
        click(a.findViewById(R.id.choice_sub));
        Dialog d = ShadowDialog.getLatestDialog();
        click(row(d.findViewById(R.id.list1), 0));
        click(d.findViewById(R.id.qtv_dialog_sure));
        save(a, "物理");
        List<WrongTopicModel> rows = LitePal.findAll(WrongTopicModel.class);
        // Two rows remain, so the edit updated "英语0" in place. It moved to "物理" with level 3
        // stored as "熟练掌握", and with no answer picture it shows "null".
        assertEquals("2|物理|熟练掌握|其他|Q2|A2|R2|" + q + "|null", rows.size() + "|" + fields(rows.get(0)));
        // Moving the question shifts one from each count, giving "1|1".
        assertEquals("1|1", count("英语") + "|" + count("物理"));
        assertEquals(1, ((RecyclerView) subject("英语").findViewById(R.id.list)).getAdapter().getItemCount());
        list = (s = subject("物理")).findViewById(R.id.list);
        View r = row(list, 0);
        assertEquals("Q2|熟练掌握|其他|备注：R2", shown(r));
        shows(r.findViewById(R.id.img), Color.BLUE);
        delete(list, 0);
        assertEquals(0, list.getAdapter().getItemCount());
        rows = LitePal.findAll(WrongTopicModel.class);
        assertEquals("1|英语1", rows.size() + "|" + rows.get(0).getQuestion());
        // Deleting from the subject screen lowers "物理" to 0 and leaves "英语1".
        assertEquals("1|0", count("英语") + "|" + count("物理"));
        click(s.findViewById(R.id.iv_shoot));
        Intent camera = started(CameraActivity.class);
        // The subject's shoot button opens the camera with type 1 and the subject name.
        assertEquals("1|物理", camera.getIntExtra("type", -1) + "|" + camera.getStringExtra("subName"));
    }

    @Test
    public void saveRulesAndCameraModes() throws Exception {
        AddTopicActivity a = form(0, null, null);
        click(a.findViewById(R.id.choice_sub));
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.qtv_dialog_sure));
        assertFalse(d.isShowing());
        click(a.findViewById(R.id.save_topic));
        // Closing the subject dialog without a choice and then saving shows "请填写科目", keeps the
        // form open and writes no row.
        assertNotNull(Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请填写科目"));
        assertFalse(a.isFinishing());
        assertEquals(0, LitePal.findAll(WrongTopicModel.class).size());
        seed("英语", 0);
        seed("物理", 0);
        File f = png(Color.RED), g = png(Color.BLUE);
        a = form(2, "英语", f.getPath());
        shows(a.findViewById(R.id.iv_pic_topic), Color.RED);
        pick(a, R.id.iv_add_topic, g);
        // With type 2, the imgPath picture is shown, and a later pick replaces it, so g's path is
        // the one saved.
        assertEquals(g.getPath(), save(a, "英语").getPicQuestion());
        ThisUtils.currentPhoto = photo;
        a = form(3, null, null);
        click(a.findViewById(R.id.choice_sub));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qtv_dialog_sure));
        String jpg = save(a, "物理").getPicQuestion();
        // Type 3 takes currentPhoto as the question picture and saves it as an existing .jpg.
        assertTrue(jpg.endsWith(".jpg") && new File(jpg).exists());
        a = form(4, "英语", null);
        shoot(a, R.id.iv_shoot_answer, 10, Activity.RESULT_OK);
        ThisUtils.currentPhoto = null;
        // A cancelled topic shot leaves the form open. The saved question picture is still an
        // existing file distinct from the answer .jpg.
        shoot(a, R.id.iv_shoot_topic, 9, Activity.RESULT_CANCELED);
        assertFalse(a.isFinishing());
        WrongTopicModel w = save(a, "英语");
        assertTrue(new File(w.getPicQuestion()).exists() && w.getPicAnswer().endsWith(".jpg"));
        assertNotEquals(w.getPicQuestion(), w.getPicAnswer());
        // "英语" was saved twice, from types 2 and 4, and "物理" once, from type 3.
        assertEquals("2|1", count("英语") + "|" + count("物理"));
        assertTrue(form(3, null, null).isFinishing());
        // Type 3 without currentPhoto finishes at once with the toast "拍摄失败！".
        assertEquals("拍摄失败！", ShadowToast.getTextOfLatestToast());
    }
}
