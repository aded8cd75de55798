/*
 * Robolectric tests of the launch path and the ad rules. The launcher reads a configuration served
 * through Host, and the tests assert the results: AdConfig's code ids, adDisable and vacation,
 * AdActivity.WatchVideoDelay, and the retry count against a failing local server. They also check
 * whether each camera press in MainActivity followed exactly one ADCloseEvent.
 */
package com.jallaro.topic.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jallaro.topic.book.activity.CameraActivity;
import com.jallaro.topic.book.activity.LauncherActivity;
import com.jallaro.topic.book.activity.StartActivity;
import com.jallaro.topic.book.ad.ADCloseEvent;
import com.jallaro.topic.book.ad.AdActivity;
import com.jallaro.topic.book.ad.AdConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The remote ad configuration read by the launcher, and the video ads that gate the app's actions.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** Runs the launcher as StartActivity opens it; the MainActivity intent it then started. */
    private static Intent launcher() {
        // setup runs create, start and resume. The helper then waits for the launcher to finish,
        // checks that MainActivity was started, and returns that intent so a test can build
        // MainActivity from it.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)).setup().get();
        Host.waitFor(launcher::isFinishing);
        Intent next = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void launchWithAdsOnStartsTheAdSdkAndReachesTheMainScreen() {
        Host.serve(Host.config(0, 0, "{\"appName\":\"1\",\"huawei\":\"spl01\"}"));
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jallaro.topic.book");
        Robolectric.buildActivity(StartActivity.class, intent).setup();
        // The positive button of the latest dialog is pressed before LauncherActivity is followed.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        LauncherActivity launcher = Host.follow(LauncherActivity.class);
        Host.waitFor(launcher::isFinishing);
        Host.follow(MainActivity.class);
        assertFalse(AdConfig.adDisable);
        assertTrue(TTAdSdk.isInitSuccess());
    }

    @Test
    public void bothLookUpsSetCodeIdsAndRulesFromTheConfiguration() {
        // By the package key (app id "1"): closeAd -1 defers to the channel value, meizu beats status.
        AdConfig.setAdAppId("1");
        Host.serve("{\"com.jallaro.topic.book\":{\"closeAd\":-1,\"vacation\":1,\"obj\":{\"appName\":\"1\","
                + "\"huawei\":\"1.3\",\"vivo\":\"v1\",\"xiaomi\":\"x1\",\"oppo\":\"o1\",\"three\":\"t1\","
                + "\"status\":\"0\",\"meizu\":\"2\",\"baidu\":\"5\"}}}");
        launcher();
        // Each code id reads its own key: splash from huawei, video from vivo, dialog from xiaomi,
        // bottom banner from oppo, middle banner from three.
        assertEquals("1.3", AdConfig.getSplashCodeId());
        assertEquals("v1", AdConfig.getVideoCodeId());
        assertEquals("x1", AdConfig.getDialogCodeId());
        assertEquals("o1", AdConfig.getBannerCodeId());
        assertEquals("t1", AdConfig.getBannerCodeId_600x150());
        assertTrue(AdConfig.adDisable);
        // Vacation 2 comes from meizu "2", not from the top-level vacation 1. It comes with a
        // delay of 300000 ms, which is five minutes.
        assertEquals(2, AdConfig.vacation);
        assertEquals(300000L, AdActivity.WatchVideoDelay);
        // The huawei channel follows closeAd; status "0" sets vacation 0.
        Host.serve(Host.config(0, 1, "{\"appName\":\"1\",\"huawei\":\"1.3\",\"status\":\"0\"}"));
        launcher();
        assertFalse(AdConfig.adDisable);
        assertEquals(0, AdConfig.vacation);
        assertEquals(300000L, AdActivity.WatchVideoDelay);
        // No map: closeAd alone.
        Host.serve(Host.config(1, 2, null));
        launcher();
        // With closeAd 1 and no map, ads are off and vacation is 0.
        assertTrue(AdConfig.adDisable);
        assertEquals(0, AdConfig.vacation);

        // By the stored app id: status "0" with channel value "1.3" turns ads off whatever closeAd says.
        AdConfig.setAdAppId("A7");
        Host.serve("{\"A7\":{\"closeAd\":0,\"vacation\":2,\"obj\":{\"appName\":\"A7\",\"huawei\":\"1.3\","
                + "\"vivo\":\"v2\",\"status\":\"0\",\"meizu\":\"1\",\"baidu\":\"1\"}}}");
        launcher();
        assertEquals("v2", AdConfig.getVideoCodeId());
        assertTrue(AdConfig.adDisable);
        // meizu "1" gives vacation 1 and shortens the delay to 60000 ms, which is one minute.
        assertEquals(1, AdConfig.vacation);
        assertEquals(60000L, AdActivity.WatchVideoDelay);
        Host.serve("{\"A7\":{\"closeAd\":-1,\"vacation\":2,\"obj\":{\"appName\":\"A7\",\"huawei\":\"s7\"}}}");
        launcher();
        // With closeAd -1 and a huawei value other than "1.3", ads stay on. With no status or
        // meizu key, vacation keeps the top-level 2.
        assertFalse(AdConfig.adDisable);
        assertEquals(2, AdConfig.vacation);
        // Unknown key (code 404): closeAd alone, which is absent, so ads stay on.
        AdConfig.setAdAppId("B8");
        // adDisable is forced to true first, so the assert shows that the launch itself reset it.
        AdConfig.adDisable = true;
        launcher();
        assertFalse(AdConfig.adDisable);
    }

    @Test
    public void failingServerIsAskedThreeTimesThenTheLaunchGoesOn() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        // Port 0 lets the system pick a free port, which pointAt then hands to Host.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            tries.incrementAndGet();
            // Every request gets status 500; the -1 length means no response body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        server.start();
        try {
            Host.pointAt(server.getAddress().getPort());
            AdConfig.setAdAppId("1");
            launcher();
            // launcher() has already checked that MainActivity was started, so the launch goes on
            // after exactly three failed requests.
            assertEquals(3, tries.get());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Counts the ADCloseEvent posts delivered on the default EventBus after it is registered.
     */
    public static class Closes {
        int count;

        @Subscribe
        public void on(ADCloseEvent event) {
            count++;
        }
    }

    /** Presses the camera button; true when the go-on came from a video's ADCloseEvent. */
    private static boolean camera(MainActivity main, Closes closes) {
        main.findViewById(R.id.camera).performClick();
        int before = closes.count;
        Host.idle(100);
        assertEquals(CameraActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // Exactly one new event gives true; none, or more than one, gives false.
        return closes.count - before == 1;
    }

    @Test
    public void cameraOpensAfterTheVideoInEachVacationMode() {
        Host.serve(Host.config(0, 0, "{\"appName\":\"1\",\"huawei\":\"spl01\"}"));
        AdConfig.setAdAppId("1");
        // onlyOneVideo starts false, yet the first press is still expected to follow one event and
        // the second none.
        AdActivity.onlyOneVideo = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        Closes closes = new Closes();
        EventBus.getDefault().register(closes);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Working: one video per launch.
        assertTrue(camera(main, closes));
        assertFalse(camera(main, closes));
        assertFalse(AdActivity.onlyOneVideo);
        // Off work: one video, then none within WatchVideoDelay.
        AdConfig.vacation = 1;
        assertTrue(camera(main, closes));
        assertTrue(AdActivity.lastWatchVideo > 0);
        assertFalse(camera(main, closes));
        // Moving the last watch time back by a full WatchVideoDelay makes the interval count as
        // passed, so the next press follows a video again.
        AdActivity.lastWatchVideo -= AdActivity.WatchVideoDelay;
        assertTrue(camera(main, closes));
        // Holiday, and any other value: every time.
        for (int vacation : new int[] {2, 2, 7}) {
            // Running 2 twice checks that holiday mode has no per-launch limit.
            AdConfig.vacation = vacation;
            assertTrue(camera(main, closes));
        }
        // With adDisable true, the camera still opens, but no ADCloseEvent comes with it.
        AdConfig.adDisable = true;
        assertFalse(camera(main, closes));
    }
}
