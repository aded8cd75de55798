package com.jallaro.topic.book;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallaro.topic.book.ad.AdActivity;
import com.jallaro.topic.book.ad.AdConfig;
import com.jallaro.topic.book.util.ThisUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import rxhttp.wrapper.param.RxHttp;
import standin.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the stand-in server with a configuration they write, the app's HTTP client
 * pointed at it, waiting on the main looper, and following the screens the app starts.
 */
public final class Host {

    private static StandInServer server;
    private static Path config;

    private Host() {
    }

    /**
     * The app's process-wide state as a fresh start has it: Robolectric keeps the app's static
     * fields from one test to the next.
     */
    public static void reset() {
        AdConfig.adDisable = false;
        AdConfig.vacation = 0;
        AdConfig.setAdAppId("YOUR_AD_APP_ID");
        AdConfig.setSplashCodeId("YOUR_SPLASH_CODE_ID");
        AdActivity.onlyOneVideo = true;
        AdActivity.lastWatchVideo = 0;
        AdActivity.WatchVideoDelay = 120000L;
        AdActivity.curVideoClass = null;
        ThisUtils.currentPhoto = null;
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the stand-in server once, answers api/queryConfigByKey from this configuration, and
     * points every request of the app (its https addresses included) at the server.
     */
    public static void serve(String configJson) {
        try {
            if (server == null) {
                config = Files.createTempFile("config", ".json");
                Files.write(config, configJson.getBytes(StandardCharsets.UTF_8));
                server = StandInServer.start(0, config);
            }
            Files.write(config, configJson.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        pointAt(server.port());
    }

    /** Points the app's HTTP client at a port of this machine. */
    public static void pointAt(int port) {
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build());
    }

    /**
     * A configuration with the same entry under both keys the launcher asks for: the app's package
     * key and the app id a fresh install carries.
     */
    public static String config(int closeAd, int vacation, String obj) {
        String entry = "{\"closeAd\":" + closeAd + ",\"vacation\":" + vacation
                + (obj == null ? "" : ",\"obj\":" + obj) + "}";
        return "{\"com.jallaro.topic.book\":" + entry + ",\"YOUR_AD_APP_ID\":" + entry + "}";
    }

    /** The first view under root that shows this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what is due on the main looper after the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the next screen the app asked for, checking it is of the expected class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStarted();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return (T) Robolectric.buildActivity(expected, intent).setup().get();
    }
}
