/*
 * Drives the app's screens under Robolectric by building activities, tapping views and following
 * the activities they start, then checks titles, list sizes, loaded HTML, toasts and the scripts a
 * WebView runs. The Js shadow stores evaluated scripts in a static list that setUp does not clear,
 * so rulePage clears it right before the call it checks. The helpers build on each other: touch
 * and tap drive input and idle the looper, tab returns the page a tab shows, article opens one
 * list entry and returns the screen title joined to the loaded HTML by a bar, and rows chains
 * feedback and rulePage for the two screens that share those rows.
 */
package com.jallaro.topic.book;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallaro.topic.book.activity.*;
import com.jallaro.topic.book.ad.AdConfig;
import com.jallaro.topic.book.base.BaseFragment;
import com.jallaro.topic.book.entity.DataModel;
import com.jallaro.topic.book.fragment.*;
import com.jallaro.topic.book.util.ThisUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Main tabs, study articles, settings, feedback and the rule pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreensTest.Js.class)
public class ScreensTest {

    /** Keeps every script a WebView evaluates (ShadowWebView keeps only the last). */
    @Implements(WebView.class)
    public static class Js extends ShadowWebView {
        /**
         * Static, so it collects scripts from every WebView across tests; callers clear it before
         * the calls they check.
         */
        static final List<String> ran = new ArrayList<>();

        /**
         * Marked as an implementation so Robolectric routes WebView.evaluateJavascript here
         * instead of to the plain shadow.
         */
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Records the script before delegating, so ShadowWebView's own handling of the call
            // stays in place.
            ran.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    @Before
    public void setUp() {
        Host.reset();
        // Set before any activity is built in the tests, since the flag is a static read at the
        // point of use.
        AdConfig.adDisable = true;
    }

    /** Taps a tab of the main screen and returns the page then shown. */
    private static Fragment tab(MainActivity main, int i) {
        // The tab buttons are the children of the first child of the tabs container; a touch with
        // zero drag acts as a tap on button i.
        touch(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(i), 0);
        Host.idle(500);
        // A page counts as shown only when it is both user-visible and resumed, because pages kept
        // alive by the pager can be resumed without being the visible one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && f.getUserVisibleHint() && f.isResumed()) return f;
        }
        // Callers dereference the result, so a tap that shows no matching page fails as a
        // NullPointerException.
        return null;
    }

    private static void touch(View v, int dx) {
        long t = SystemClock.uptimeMillis();
        // DOWN at x=300, y=5, then MOVE and UP at 300+dx; with dx -250 that is a leftward drag
        // from 300 to 50.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300 + dx, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300 + dx, 5, 0));
    }

    /** A tap; ButterKnife's click listeners take the next one only after the looper runs. */
    private static void tap(View v) {
        v.performClick();
        Host.idle(100);
    }

    private static View item(RecyclerView list, int i) {
        // Without a measure and layout pass the RecyclerView has no child views and getChildAt
        // returns null; the 5000 px height lets more rows be created, but i still indexes only
        // rows that fit in it.
        list.measure(1000, 5000);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(i);
    }

    private static String title(Activity a) {
        // A null title becomes "", which mineRows compares against.
        return Objects.toString(((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTopBar().getTitleView().getText(), "");
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static VideoActivity list(int pos) {
        // The pos extra chooses which article list VideoActivity shows; articleCleaning uses 1, 3
        // and 4.
        return Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("pos", pos)).setup().get();
    }

    @Test
    public void tabsShowTheirPages() {
        MainActivity main = main();
        Class<?>[] pages = {HomeFrament.class, TranslateFragment.class, BlankFragment.class,
                Tab3Frament.class, SettingFragment.class};
        // Goes from the last tab back to the first, so each tap switches away from the page
        // currently shown and the loop ends on tab 0, which the swipe check below expects.
        for (int i = pages.length - 1; i >= 0; i--) {
            assertEquals(pages[i], tab(main, i).getClass());
        }
        ViewPager pager = main.findViewById(R.id.pager);
        touch(pager, -250); // a swipe moves no page
        // Gives any drag or settle time to finish before the current item is read.
        Host.idle(1000);
        assertEquals(0, pager.getCurrentItem());
    }

    /** Taps entry i of an article list; returns the article screen's title and loaded HTML. */
    private static String article(VideoActivity list, int i) {
        tap(item(list.findViewById(R.id.list1), i));
        ArticleDetailActivity a = Host.follow(ArticleDetailActivity.class);
        WebView web = a.findViewById(R.id.web_view);
        // The loading tip must be the newest dialog as soon as the article screen opens, and must
        // be gone once the HTML has been loaded.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof QMUITipDialog);
        Host.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertFalse(loading.isShowing());
        // For example a Chinese-list entry gives "语文|" followed by the HTML, so callers check the
        // title with startsWith and the body with contains.
        return title(a) + "|" + shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void articlesOpenFromEachList() {
        // Tab 3 is Tab3Frament, as tabsShowTheirPages checks.
        View page = tab(main(), 3).requireView();
        RecyclerView subjects = page.findViewById(R.id.list1);
        String[] titles = {"语文", "数学", "英语", "更多技巧"};
        // Only three badges: the fourth list is reached through the more button, not a subject
        // row, so pos 4 never reads a badge.
        int[] badges = {R.mipmap.ic_c2, R.mipmap.ic_c3, R.mipmap.ic_c4};
        // Indexed by pos - 1 in step with titles; each list's size must equal the opened screen's
        // adapter count.
        List<List<DataModel>> data = List.of(DataModel.getData(), DataModel.getData1(),
                DataModel.getData2(), DataModel.getData5());
        for (int pos = 1; pos <= 4; pos++) {
            if (pos < 4) {
                View subject = item(subjects, pos - 1);
                assertEquals(titles[pos - 1], ((TextView) subject.findViewById(R.id.title)).getText().toString());
                assertEquals(badges[pos - 1], shadowOf(((ImageView) subject.findViewById(R.id.iv_npc)).getDrawable()).getCreatedFromResId());
                assertEquals(R.mipmap.ic_empty, shadowOf(((ImageView) subject.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
                tap(subject);
            } else {
                tap(page.findViewById(R.id.more));
            }
            VideoActivity video = Host.follow(VideoActivity.class);
            assertEquals(titles[pos - 1], title(video));
            assertEquals(data.get(pos - 1).size(), ((RecyclerView) video.findViewById(R.id.list1)).getAdapter().getItemCount());
            for (int i = 0; i < 2; i++) {
                DataModel m = data.get(pos - 1).get(i);
                String shown = article(video, i);
                // Without DOTALL '.' stops at line ends, so only the line that holds the heading
                // is cut down to its h3 element; any other lines stay in the string and must also
                // appear in the shown HTML.
                String h3 = ThisUtils.getStringFromAssets(m.filePath).replaceAll(".*(<h3>.*</h3>).*", "$1");
                // The asset path is the failure message, so a failing entry names its file.
                assertTrue(m.filePath, shown.startsWith(m.title + "|") && shown.contains(h3));
                assertFalse(shown.contains("href") || shown.contains("reply-read") || shown.contains("style"));
            }
        }
    }

    private static void rulePage(Intent opened, int type, String file) {
        // Type 0 is the privacy page and 1 the user agreement, as rows passes them.
        assertEquals(type, opened.getIntExtra("type", -1));
        PrivacyActivity rules = Robolectric.buildActivity(PrivacyActivity.class, opened).setup().get();
        ImageView back = rules.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back);
        assertEquals(R.mipmap.back_icon, shadowOf(back.getDrawable()).getCreatedFromResId());
        WebView web = rules.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is loaded straight from the app's assets by this file URL.
        assertEquals("file:///android_asset/" + file, url);
        String page = ThisUtils.getStringFromAssets(file);
        assertTrue(page.contains("function setCompany(") && page.contains("function textModify("));
        Js.ran.clear();
        // Robolectric loads no page, so onPageFinished is fired by hand; the list is cleared first
        // so only the scripts from this call are compared.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // Exactly two scripts in this order, each passing a string resource in single quotes to a
        // function the asset defines.
        assertEquals(List.of("setCompany('" + rules.getString(R.string.companyname) + "')",
                "textModify('" + rules.getString(R.string.app_name) + "')"), Js.ran);
    }

    private static void feedback(Intent opened) {
        FeedbackActivity fb = Robolectric.buildActivity(FeedbackActivity.class, opened).setup().get();
        EditText text = fb.findViewById(R.id.etContent);
        View submit = fb.findViewById(R.id.btnSubmit);
        // An empty submit shows a prompt and leaves the screen open; a filled one shows success,
        // clears the box and finishes.
        tap(submit);
        assertEquals("请输入您的反馈建议", ShadowToast.getTextOfLatestToast());
        assertFalse(fb.isFinishing());
        text.setText("多一些数学文章");
        tap(submit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text.getText().toString());
        assertTrue(fb.isFinishing());
    }

    /** The rows shared by 我的 and MineActivity: feedback and the two rule pages. */
    private static void rows(View root) {
        tap(root.findViewById(R.id.feedback));
        // Each tap starts an intent that is read here and used to build the target screen
        // directly.
        feedback(Host.nextStarted());
        tap(root.findViewById(R.id.layoutPrivacy));
        rulePage(Host.nextStarted(), 0, "privacy_policy.html");
        tap(root.findViewById(R.id.policy));
        rulePage(Host.nextStarted(), 1, "user_agreement.html");
    }

    @Test
    public void settingsOpenFeedbackAndRulePages() {
        // Tab 4 is SettingFragment.
        rows(tab(main(), 4).requireView());
    }

    @Test
    public void mineRows() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The decor view is the root here, so the same row ids resolve in the activity as in the
        // settings page.
        rows(mine.getWindow().getDecorView());
        tap(mine.findViewById(R.id.layoutAbout));
        SubTypeActivity about = Host.follow(SubTypeActivity.class);
        assertEquals("", title(about));
        assertEquals(View.VISIBLE, about.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void articleCleaning() {
        // class10: a styled image and a link; yuwen/t3: an image sized by its style.
        String html = article(list(4), 3);
        // A styled image comes out as exactly this tag, with its style and source replaced.
        assertTrue(html.contains("<img src=\"data:,\" width=\"100%\" height=\"auto\">"));
        // The link keeps its text but loses its href.
        assertTrue(html.contains("<p>延伸阅读：<a>学习方法</a></p>"));
        assertTrue(article(list(1), 4).contains("<img src=\"data:,\" width=\"100%\" height=\"auto\">"));
        // ying/t1: a reply-read block after the text.
        html = article(list(3), 0);
        // The reply block is removed while the text before it stays.
        assertFalse(html.contains("回复"));
        assertTrue(html.contains("语法错误记到错题本"));
    }
}
