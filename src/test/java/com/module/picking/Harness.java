package com.module.picking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.module.module_public.mvp.ui.activity.LoginActivity;
import com.module.picking.mvp.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/** Test support: the backend stand-in, the sign-in as a user does it, and waiting for the IO thread. */
public final class Harness {

    public static final File SAMPLE_DATA = new File("stubs/standin/backend/sample-data.json");

    private Harness() {
    }

    /** Starts the backend stand-in on 127.0.0.1 with the sample data and points the app at it. */
    public static BackendServer backend() throws Exception {
        SPUtils.getInstance().clear();
        BackendServer server = BackendServer.start(SAMPLE_DATA, 0);
        System.setProperty("picking.api.baseUrl", server.baseUrl());
        return server;
    }

    /** Launches the launcher activity, taps 登录 with its prefilled fields, and returns the intent it starts. */
    public static Intent signIn() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(com.module.module_public.R.id.btn_login).performClick();
        return shadowOf(login.get()).getNextStartedActivity();
    }

    /** Signs in and opens the screen it leads to (the home screen), waiting until it has settled. */
    public static ActivityController<MainActivity> startHome() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, signIn()).setup();
        settle(main.get());
        return main;
    }

    /** The page shown in 拣货任务's sub-tab container, one of its own child fragments; null on another tab. */
    public static androidx.fragment.app.Fragment taskPage(androidx.fragment.app.FragmentActivity home) {
        androidx.fragment.app.Fragment task = home.getSupportFragmentManager().findFragmentById(R.id.fragment);
        return task == null || !task.isAdded() ? null : task.getChildFragmentManager().findFragmentById(R.id.fragments);
    }

    /** Idles the main looper until the condition holds (IO-thread answers arrive through it); fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            sleep(10);
        }
    }

    /** Idles until the visible texts of the activity stop changing for half a second (at most 10 s). */
    public static List<String> settle(Activity activity) {
        List<String> last = null;
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> now = visibleTexts(activity.getWindow().getDecorView());
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 500) {
                break;
            }
            sleep(20);
        }
        return last;
    }

    /** The texts of the visible TextViews (buttons and fields included) under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Like waitUntil, but the main looper's clock runs too (50 ms a step), so animated and delayed work
     * (SmartRefreshLayout's autoRefresh / autoLoadMore, pull-to-refresh) completes; fails after 10 s.
     */
    public static void waitUntilWithClock(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            sleep(10);
        }
    }

    /**
     * Asks the backend stand-in directly, as the signed-in clerk ("demo") would: POST /method with
     * {"token": "demo", "data": data}; returns the answer's data (fails on an error answer).
     */
    public static com.google.gson.JsonElement askBackend(BackendServer server, String method, String dataJson)
            throws java.io.IOException {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + method).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        String body = "{\"token\": \"demo\", \"data\": " + dataJson + "}";
        try (java.io.OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.Reader in = new java.io.InputStreamReader(http.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            com.google.gson.JsonObject answer = com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
            if (answer.get("code").getAsInt() != 0) {
                throw new AssertionError(method + ": " + answer.get("msg").getAsString());
            }
            return answer.get("data");
        }
    }

    /** The first TextView (shown or not) under the view whose text is exactly text, e.g. a tab label; null if none. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Text of the latest toast: android's own text, or else the texts of its custom view (blankj ToastUtils
     * shows its message in a view of its own); null if there was none.
     */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null || toast.getView() == null) {
            return text;
        }
        return String.join("", visibleTexts(toast.getView()));
    }
}
