/*
 * Drives the app's update flow against the backend server. offerUpdate writes the store's update
 * setting into the server's data, Harness.startHome starts the home screen that checks for it, and
 * the tests then read the update dialog, the install intent and the cached package file.
 * signLikeThisApp makes the package manager report a matching signature for one file path; that
 * decides whether a cached or downloaded file is installed or deleted. Dialogs and toasts are read
 * through Robolectric shadows, and update dialogs are told apart from others by the HINT text. A
 * separate test checks the channel, texts and icon that NotificationUtils posts.
 */
package com.module.picking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.module.module_public.R;
import com.module.module_public.app.AppConfig;
import com.module.module_public.mvp.ui.activity.LoginActivity;
import com.module.module_public.utils.NotificationUtils;
import com.module.picking.mvp.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.backend.BackendServer;

/** J3 update check, download and install; J9 the notification helper. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Spans in milliseconds, used to set and check the last prompt time around the re-prompt rule.
     */
    private static final long HOUR = 3_600_000L;
    private static final long DAY = 24 * HOUR;
    /**
     * The first text of the update dialog; updateDialogs() recognises update dialogs by it.
     */
    private static final String HINT = "有新的版本可以下载";

    /**
     * Holds the package files the server serves; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void forcedUpdateDownloadsToTheCacheAndInstalls() throws Exception {
        BackendServer server = Harness.backend();
        try {
            byte[] content = "new version".getBytes(StandardCharsets.UTF_8);
            offerUpdate(server, "2.0.0", true, servedPackage(content));
            // The cache path is registered as signed before the download writes it, so the
            // downloaded file passes the signature check.
            File apk = cachedApk("2.0.0");
            signLikeThisApp(apk);
            Harness.startHome();
            Dialog dialog = waitForUpdateDialog(1);
            assertEquals(Arrays.asList(HINT, "以后再说", "开始更新"), Harness.visibleTexts(dialog.getWindow().getDecorView()));

            // A forced update dialog stays open on back.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());

            dialog.findViewById(R.id.tv_confirm_confirm).performClick();
            // The install intent points at the cached file through the utilcode FileProvider,
            // under its cache_path root in apk/.
            Intent install = waitForInstall();
            assertEquals("开始下载", latestToastText());
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content://com.module.picking.utilcode.fileprovider/cache_path/apk/pickingv2.0.0.apk",
                    install.getData().toString());
            // The cached file holds exactly the served bytes, so the download went to that path.
            assertArrayEquals(content, Files.readAllBytes(apk.toPath()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void decliningTheForcedUpdateExitsTheApp() throws Exception {
        BackendServer server = Harness.backend();
        try {
            // No package is served: the test ends at the cancel button.
            offerUpdate(server, "2.0.0", true, null);
            ActivityController<MainActivity> main = Harness.startHome();
            Dialog dialog = waitForUpdateDialog(1);
            // Cancel on a forced update asks for System.exit with status 0, and the home activity
            // is finishing.
            assertEquals(0, exitStatusOf(() -> dialog.findViewById(R.id.tv_confirm_cancel).performClick()));
            assertTrue(main.get().isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void optionalUpdateIsPromptedAgainOnlyAfterMoreThanFiveDays() throws Exception {
        BackendServer server = Harness.backend();
        // Every call runs on the thread that makes it, so each home screen has its answer once started.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            offerUpdate(server, "2.0.0", false, null);
            ActivityController<MainActivity> main = Harness.startHome();
            // The count covers every update dialog shown in this test, so each later start adds
            // one only if it prompts again.
            assertEquals(1, updateDialogs().size());
            updateDialogs().get(0).findViewById(R.id.tv_confirm_cancel).performClick();
            assertFalse(main.get().isFinishing());
            // Cancel on an optional update keeps the app open and records the prompt time as now.
            assertTrue(AppConfig.INSTANCE.getLastPromptUpdateTime() > System.currentTimeMillis() - HOUR);

            // Prompted less than an hour ago: no new dialog.
            Harness.startHome();
            assertEquals(1, updateDialogs().size());

            // Five days and an hour back still brings no dialog; six days back does, and the
            // prompt time is set to now again.
            AppConfig.INSTANCE.setLastPromptUpdateTime(System.currentTimeMillis() - 5 * DAY - HOUR);
            Harness.startHome();
            assertEquals(1, updateDialogs().size());

            AppConfig.INSTANCE.setLastPromptUpdateTime(System.currentTimeMillis() - 6 * DAY);
            Harness.startHome();
            assertEquals(2, updateDialogs().size());
            assertTrue(AppConfig.INSTANCE.getLastPromptUpdateTime() > System.currentTimeMillis() - HOUR);
        } finally {
            RxJavaPlugins.reset();
            server.stop();
        }
    }

    @Test
    public void signedCachedPackageInstallsAtOnceAndUnsignedDownloadIsDeleted() throws Exception {
        BackendServer server = Harness.backend();
        try {
            // A package for the offered version already sits in the cache, registered as signed.
            File cached = cachedApk("2.0.0");
            cached.getParentFile().mkdirs();
            Files.write(cached.toPath(), "cached".getBytes(StandardCharsets.UTF_8));
            signLikeThisApp(cached);
            offerUpdate(server, "2.0.0", false, null);
            Harness.startHome();
            waitForUpdateDialog(1).findViewById(R.id.tv_confirm_confirm).performClick();
            // The install screen is read at once, with no wait, since no download is needed.
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertTrue(install.getData().toString().endsWith("/apk/pickingv2.0.0.apk"));
            shadowOf(Looper.getMainLooper()).idle();
            // No toast at all, so the download toast was never shown.
            assertNull(latestToastText());

            // The served file for 2.0.1 is never registered as signed, so the check after the
            // download fails.
            offerUpdate(server, "2.0.1", true, servedPackage("not this app's".getBytes(StandardCharsets.UTF_8)));
            Harness.startHome();
            // The second update dialog of this test, after the one shown for 2.0.0.
            waitForUpdateDialog(2).findViewById(R.id.tv_confirm_confirm).performClick();
            Harness.waitUntil(() -> ShadowLog.getLogs().stream()
                    .anyMatch(log -> log.msg.contains("检测更新下载文件出错：安装包签名不一致")));
            // The file that failed the check is removed from the cache and no install screen is
            // started.
            assertFalse(cachedApk("2.0.1").exists());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    /** An expired login (20012) on the update check signs the clerk out: login cleared, sign-in screen in place. */
    @Test
    public void expiredLoginOnUpdateCheckSignsOut() throws Exception {
        BackendServer server = Harness.backend();
        try {
            ActivityController<MainActivity> main = Harness.startHome();
            assertEquals("demo", AppConfig.INSTANCE.getLoginCode());
            // Setting the clerk's login code to expired makes the next call answer as an expired
            // login.
            synchronized (server.data()) {
                server.data().getAsJsonArray("clerks").get(0).getAsJsonObject().addProperty("loginCode", "expired");
            }
            // The check is called on the presenter directly instead of restarting the home screen.
            main.get().getMPresenter().checkUpdate();
            Harness.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
            // The sign-in screen clears the task, so no earlier screen stays behind it.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
            assertEquals("", AppConfig.INSTANCE.getLoginCode());
            // The stored clerk id is emptied along with the login code.
            assertEquals("", SPUtils.getInstance().getString(AppConfig.CLERK_ID));
            assertTrue(updateDialogs().isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void notificationShowsAppNameIconAndContent() throws Exception {
        BackendServer server = Harness.backend();
        try {
            Harness.startHome();
            Application app = RuntimeEnvironment.getApplication();
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            ShadowNotificationManager notifications = shadowOf(manager);

            NotificationUtils.INSTANCE.initNotification("您有新的订单");
            // The channel id is the app's package name.
            assertNotNull(manager.getNotificationChannel(app.getPackageName()));
            Notification picking = notifications.getAllNotifications().get(0);
            assertEquals("拣货", picking.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("您有新的订单", picking.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(R.mipmap.ic_picking_logo, picking.getSmallIcon().getResId());

            // cancelAll empties the list, so get(0) below is the new notification.
            manager.cancelAll();
            SPUtils.getInstance().put("IS_PICKING", false);
            // With IS_PICKING stored as false, the small icon becomes the delivery logo.
            NotificationUtils.INSTANCE.initNotification("配送单已送达");
            Notification delivery = notifications.getAllNotifications().get(0);
            assertEquals(R.mipmap.ic_delivery_logo, delivery.getSmallIcon().getResId());
        } finally {
            server.stop();
        }
    }

    /** The store's update setting: the version offered, forced or not, and the package file the stand-in serves. */
    private static void offerUpdate(BackendServer server, String version, boolean force, File apk) {
        // The data is changed under its own lock, as the other writes to it in this class are.
        synchronized (server.data()) {
            // Only the first store's update entry changes; with no file, an empty apk path is
            // written.
            JsonObject update = server.data().getAsJsonArray("stores").get(0).getAsJsonObject().getAsJsonObject("update");
            update.addProperty("version", version);
            update.addProperty("forceUpdate", force);
            update.addProperty("apk", apk == null ? "" : apk.getAbsolutePath());
        }
    }

    private File servedPackage(byte[] content) throws Exception {
        // newFile makes an empty file with a unique name, and the content is then written into it.
        File file = tmp.newFile();
        Files.write(file.toPath(), content);
        return file;
    }

    /** Where UpdateUtil keeps the package of a version (<cache>/apk/<appName>v<version>.apk). */
    private static File cachedApk(String version) {
        // For version 2.0.0 this is apk/pickingv2.0.0.apk, the name the install URI ends with.
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "apk/pickingv" + version + ".apk");
    }

    /** Makes the package manager read the file as this app's package, signed with the installed app's signature. */
    private static void signLikeThisApp(File apk) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // The installed package and the archive get the same array, so a comparison between them
        // matches whatever its contents.
        Signature[] signatures = {new Signature("cafe")};
        packages.getInternalMutablePackageInfo(app.getPackageName()).signatures = signatures;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = signatures;
        // Archive info is tied to the path, so reading that file as a package gives this app's
        // name and signature even though its bytes are plain text.
        packages.setPackageArchiveInfo(apk.getAbsolutePath(), archive);
    }

    private static List<Dialog> updateDialogs() {
        List<Dialog> found = new ArrayList<>();
        // Every dialog shown in the test is listed, closed ones included, so the result only
        // grows.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (Harness.visibleTexts(dialog.getWindow().getDecorView()).contains(HINT)) {
                found.add(dialog);
            }
        }
        return found;
    }

    /** Waits until the n-th update dialog of the test has been shown and returns it. */
    private static Dialog waitForUpdateDialog(int n) {
        // Polls until at least n update dialogs have been shown, then takes the n-th at index n -
        // 1.
        Harness.waitUntil(() -> updateDialogs().size() >= n);
        Dialog dialog = updateDialogs().get(n - 1);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Waits for the install screen to be started (the download answers on OkHttp's thread). */
    private static Intent waitForInstall() {
        // A one-slot array lets the lambda hand the intent out; getNextStartedActivity removes it,
        // so it is read only once.
        Intent[] install = new Intent[1];
        Harness.waitUntil(() -> {
            install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return install[0] != null;
        });
        return install[0];
    }

    /** The text of the latest toast (blankj ToastUtils shows its text in a view of its own). */
    private static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        // The texts of the toast's view joined with no separator; null when no toast was shown.
        return toast == null ? null : String.join("", Harness.visibleTexts(toast.getView()));
    }

    /** Runs the action with System.exit turned into an exception and returns the status it was asked for. */
    @SuppressWarnings("removal")
    private static int exitStatusOf(Runnable action) {
        // Stays -1 only if the action returns without exiting, and then fail ends the test before
        // it is returned.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so the action runs as usual and only exit is
            // intercepted.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int code) {
                // Records the status and throws, so the JVM keeps running and control lands in the
                // catch below.
                status[0] = code;
                throw new SecurityException("System.exit(" + code + ")");
            }
        });
        try {
            action.run();
            fail("the app did not exit");
        } catch (SecurityException expected) {
            // System.exit was called
        } finally {
            // The previous manager is restored even when fail throws.
            System.setSecurityManager(previous);
        }
        return status[0];
    }
}
