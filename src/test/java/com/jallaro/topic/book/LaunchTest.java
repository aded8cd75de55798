/*
 * Checks the app's start from the manifest's launch intent, through the privacy dialog, to
 * MainActivity. Before each test, setUp resets the app's statics and serves, through Host, a
 * configuration with closeAd 1 and vacation 0, so the launcher's configuration request is answered
 * locally. launch resolves the launch intent, asserts that it names StartActivity and builds it.
 * The tests then drive the dialog's buttons and links, follow the started intents, and inspect the
 * main screen's tabs.
 */
package com.jallaro.topic.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jallaro.topic.book.activity.LauncherActivity;
import com.jallaro.topic.book.activity.StartActivity;
import com.jallaro.topic.book.view.PrivacyDialog;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: privacy dialog, launcher, main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        Host.reset();
        Host.serve(Host.config(1, 0, "{\"appName\":\"1\",\"huawei\":\"spl01\"}"));
    }

    private static StartActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jallaro.topic.book");
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    @Test
    public void firstLaunchAcceptedReachesMainScreenWithFiveTabs() {
        launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.positive).performClick();

        LauncherActivity launcher = Host.follow(LauncherActivity.class);
        // The launcher queues MainActivity only as it finishes, so the wait must come before
        // follow.
        Host.waitFor(launcher::isFinishing);
        MainActivity main = Host.follow(MainActivity.class);

        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        // null marks the third tab, which has no title. Both null and empty tab text are compared
        // as null.
        String[] titles = {"首页", "文字提取", null, "发现", "我的"};
        for (int i = 0; i < titles.length; i++) {
            CharSequence text = tabs.getTab(i).getText();
            assertEquals(titles[i], text == null || text.length() == 0 ? null : text.toString());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.camera).getVisibility());
    }

    @Test
    public void declineClosesAndTheNextLaunchAsksAgainWhileAcceptIsRemembered() {
        StartActivity first = launch();
        // Declining finishes StartActivity and starts no other screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        assertTrue(first.isFinishing());
        assertNull(Host.nextStarted());
        // A dialog built with setSingle(true) hides the negative button.
        Dialog single = new PrivacyDialog(first).setSingle(true);
        single.show();
        assertEquals(View.GONE, single.findViewById(R.id.negtive).getVisibility());

        // A decline is not remembered, so the next launch shows the dialog again, and accepting it
        // starts LauncherActivity.
        launch();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.positive).performClick();
        assertEquals(LauncherActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        // Clearing ShadowDialog means the null check proves the third launch opened no dialog.
        // That launch finishes at once and goes to the launcher, so the acceptance was stored.
        ShadowDialog.reset();
        StartActivity third = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(third.isFinishing());
        assertEquals(LauncherActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void privacyLinksOpenTheRulePages() {
        launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        android.widget.TextView message = privacy.findViewById(R.id.message);
        android.text.Spanned text = (android.text.Spanned) message.getText();
        android.text.style.ClickableSpan[] spans =
                text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // The message has exactly two clickable spans. Each one opens PrivacyActivity, with type 1
        // for the span that starts at character 9 and type 0 for the other.
        assertEquals(2, spans.length);
        for (android.text.style.ClickableSpan span : spans) {
            span.onClick(message);
            Intent opened = Host.nextStarted();
            assertEquals("com.jallaro.topic.book.activity.PrivacyActivity", opened.getComponent().getClassName());
            assertEquals(text.getSpanStart(span) == 9 ? 1 : 0, opened.getIntExtra("type", -1));
        }
    }
}
