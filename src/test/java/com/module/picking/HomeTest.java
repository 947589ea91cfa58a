/*
 * Checks MainActivity as the screen a sign-in leads to. It covers which mode and tabs the store
 * settings select, the dialogs shown when the app is disabled or the settings request fails, and
 * what retry and log-out do. Each test starts the local backend server, registers this instance on
 * the default EventBus so onStopService can count StopServiceEvent posts, and edits the store or
 * clerk entries before calling Harness.startHome. Other checks read effects outside the view tree:
 * AppConfig values, the push manager's alias and tag-delete count, the latest wake lock, the
 * printer singletons and the lines logged by SensorsDataAPI. The fragment in the R.id.fragment
 * container shows which tab is open and whether a tap reused it or built a new one.
 */
package com.module.picking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.library.base.event.StopServiceEvent;
import com.library.log.SensorsDataAPI;
import com.module.module_public.app.AppConfig;
import com.module.module_public.mvp.ui.activity.LoginActivity;
import com.module.module_public.mvp.ui.dialog.ConfirmDialog;
import com.module.module_public.mvp.ui.fragment.MineFragment;
import com.module.picking.mvp.ui.activity.MainActivity;
import com.module.picking.mvp.ui.fragment.PickingTaskFragment;
import com.module.picking.mvp.ui.fragment.ScrambleOrderFragment;
import com.module.picking.mvp.ui.fragment.lite.LitePickedFragment;
import com.module.picking.mvp.ui.fragment.lite.LiteWaitPickFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendServer;
import standin.printer.BuiltInPrinterStandIn;
import standin.printer.NewlandN910PrinterStandIn;

/** The home screen MainActivity: J1, J2, J4 to J8. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The first text is expected when the store is off or has an unsupported pickingStatus. The
     * second is expected when the settings request fails, either because the server is down or
     * because the clerk no longer matches.
     */
    private static final String DISABLED = "请先到后台商户系统开启拣货APP再使用";
    private static final String FAILED = "商户未配置履约设置，请联系管理员";

    private BackendServer server;
    /**
     * Counted by onStopService. Each log-out is expected to post exactly one StopServiceEvent, so
     * the expected total grows by one per log-out within a test.
     */
    private int stopServiceEvents;
    /**
     * Captured when the test instance is created, because the push manager is a singleton whose
     * count carries over from earlier tests. assertLoggedOut compares only the difference.
     */
    private final int tagDeletesBefore = com.kemai.kmpushplugin.manager.PushManager.getInstance().getTagDeleteCount();

    @Before
    public void setUp() throws Exception {
        server = Harness.backend();
        // Registering this instance lets onStopService receive events posted during the test.
        // tearDown unregisters it before stopping the server.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onStopService(StopServiceEvent event) {
        stopServiceEvents++;
    }

    // ---------------------------------------------------------------- J1

    @Test
    public void j1_pickingStatus2StartsFullMode() {
        MainActivity home = Harness.startHome().get();
        // The default sample store already has pickingStatus 2, so full mode needs no edit.
        assertEquals(Arrays.asList("抢单", "拣货任务", "我的"), tabTexts(home));
        assertTrue(shown(home) instanceof ScrambleOrderFragment);
        assertFalse(AppConfig.INSTANCE.getSimple());
    }

    @Test
    public void j1_pickingStatus1StartsLiteMode() {
        store().addProperty("pickingStatus", 1);
        MainActivity home = Harness.startHome().get();
        assertEquals(Arrays.asList("待拣货", "已拣货", "我的"), tabTexts(home));
        assertTrue(shown(home) instanceof LiteWaitPickFragment);
        assertTrue(AppConfig.INSTANCE.getSimple());
    }

    @Test
    public void j1_statusOffOrOtherPickingStatusShowsTheDisabledDialogThatCannotBeDismissed() {
        // The disabled dialog must appear both when status is false and, with status back to true,
        // when pickingStatus is 3. Each call starts a new home screen against the edited data.
        store().addProperty("status", false);
        assertOnlyTheDisabledDialog();
        store().addProperty("status", true);
        store().addProperty("pickingStatus", 3);
        assertOnlyTheDisabledDialog();
    }

    private void assertOnlyTheDisabledDialog() {
        MainActivity home = Harness.startHome().get();
        Dialog dialog = confirmDialog();
        // There are only two texts, the message and one log-out button, with no retry.
        assertEquals(Arrays.asList(DISABLED, "退出登录"), Harness.visibleTexts(dialog.getWindow().getDecorView()));
        // Neither back nor an outside touch may close the dialog. Dismissing it at the end keeps
        // the next call's confirmDialog from finding this one still showing and returning it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // No fragment is added to the container while the dialog is up.
        assertNull(shown(home));
        dialog.dismiss();
    }

    @Test
    public void j1_failedRequestOffersRetryWhichAsksAgain() {
        // The port is kept so the restarted server has the same base URL that Harness.backend
        // pointed the app at.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        MainActivity home = Harness.startHome().get();
        Dialog dialog = confirmDialog();
        assertEquals(Arrays.asList(FAILED, "退出登录", "重试"), Harness.visibleTexts(dialog.getWindow().getDecorView()));
        assertNull(shown(home));

        // The server is restarted on the saved port with fresh sample data, while the home screen
        // and its dialog stay open.
        server = BackendServer.start(Harness.SAMPLE_DATA, port);
        click(dialog, "重试");
        // Retry loads the settings again; with the default full-mode store, it adds the grab list
        // fragment to the same activity.
        Harness.waitUntil(() -> shown(home) instanceof ScrambleOrderFragment);
        assertEquals(Arrays.asList("抢单", "拣货任务", "我的"), tabTexts(home));
        // the retry asks for the exchange-price bounds again too
        Harness.waitUntil(() -> AppConfig.INSTANCE.getExchangePricePercentMax() == 120);
    }

    // ---------------------------------------------------------------- J2

    @Test
    public void j2_exchangePriceBoundsAreStored() {
        // These values are read straight after startHome, which relies on the settings answer
        // having been handled while the screen settled.
        store().addProperty("exchangePricePercentMin", 70);
        store().addProperty("exchangePricePercentMax", 130);
        Harness.startHome();
        assertEquals(70, AppConfig.INSTANCE.getExchangePricePercentMin());
        assertEquals(130, AppConfig.INSTANCE.getExchangePricePercentMax());
    }

    // ---------------------------------------------------------------- J4 to J6

    @Test
    public void j4_pushAliasIsTheClerkId() {
        com.kemai.kmpushplugin.PushManager push = com.kemai.kmpushplugin.PushManager.Companion.getInstance();
        // Any alias left by an earlier test is cleared, so a match proves this start set it.
        push.setAlias(null);
        Harness.startHome();
        // The alias must equal the clerk id the sign-in saved to SharedPreferences. The non-empty
        // check keeps two empty strings from passing as equal.
        assertEquals(SPUtils.getInstance().getString("CLERK_ID"), push.getAlias());
        assertFalse(push.getAlias().isEmpty());
    }

    @Test
    public void j5_partialWakeLockHeldFromCreateToDestroy() {
        ActivityController<MainActivity> main = Harness.startHome();
        // Robolectric records the latest wake lock created, which here is the one the home screen
        // acquired when it was created.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // mFlags is read by reflection because WakeLock has no public getter for its level.
        assertEquals(PowerManager.PARTIAL_WAKE_LOCK, (int) ReflectionHelpers.getField(lock, "mFlags"));
        // Driving the lifecycle through destroy must release the lock.
        main.pause().stop().destroy();
        assertFalse(lock.isHeld());
    }

    @Test
    public void j6_printersOpenWithTheHomeScreenAndCloseWithItAndTheStartIsLogged() {
        ActivityController<MainActivity> main = Harness.startHome();
        assertTrue(BuiltInPrinterStandIn.getInstance().isConnected());
        assertTrue(NewlandN910PrinterStandIn.getInstance().isConnected());
        List<String> lines = SensorsDataAPI.getLines();
        // The last logged line records this start, with the demo login code and the stored user
        // name.
        assertEquals("loginCode:demo,userName:" + AppConfig.INSTANCE.getUserName(), lines.get(lines.size() - 1));
        main.pause().stop().destroy();
        assertFalse(BuiltInPrinterStandIn.getInstance().isConnected());
        assertFalse(NewlandN910PrinterStandIn.getInstance().isConnected());
    }

    // ---------------------------------------------------------------- J7

    @Test
    public void j7_logOutFromTheDisabledDialogAndFromTheErrorDialog() {
        store().addProperty("status", false);
        MainActivity home = Harness.startHome().get();
        click(confirmDialog(), "退出登录");
        assertLoggedOut(home, 1);

        store().addProperty("status", true);
        // With the store back on, changing the clerk's loginCode so it no longer matches the
        // signed-in one makes the settings request end in the failure dialog.
        server.data().getAsJsonArray("clerks").get(0).getAsJsonObject().addProperty("loginCode", "someone-else");
        home = Harness.startHome().get();
        Dialog dialog = confirmDialog();
        assertEquals(FAILED, Harness.visibleTexts(dialog.getWindow().getDecorView()).get(0));
        click(dialog, "退出登录");
        // The expected count is 2 here, not 1, because stopServiceEvents and the tag-delete
        // difference add up across both log-outs in this test.
        assertLoggedOut(home, 2);
    }

    private void assertLoggedOut(MainActivity home, int times) {
        // A log-out posts one StopServiceEvent, clears the stored login code to an empty string,
        // deletes push tags once, starts LoginActivity, finishes the home screen and shows a
        // toast.
        assertEquals(times, stopServiceEvents);
        assertEquals("", AppConfig.INSTANCE.getLoginCode());
        assertEquals(times, com.kemai.kmpushplugin.manager.PushManager.getInstance().getTagDeleteCount() - tagDeletesBefore);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals("退出登录成功！", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- J8

    @Test
    public void j8_fullModeTabsSwapTheFragment() {
        MainActivity home = Harness.startHome().get();
        assertTabs(home, ScrambleOrderFragment.class, PickingTaskFragment.class);
    }

    @Test
    public void j8_liteModeTabsSwapTheFragment() {
        store().addProperty("pickingStatus", 1);
        MainActivity home = Harness.startHome().get();
        assertTabs(home, LiteWaitPickFragment.class, LitePickedFragment.class);
    }

    private static void assertTabs(MainActivity home, Class<?> first, Class<?> second) {
        // assertSame and assertNotSame tell whether a tab kept its fragment instance or built a
        // new one.
        Fragment start = shown(home);
        assertTrue(first.isInstance(start));
        // Tapping the tab that is already shown keeps the same instance.
        tap(home, R.id.rb_scramble_order);
        assertSame(start, shown(home));
        tap(home, R.id.rb_picking_task);
        Fragment tab1 = shown(home);
        assertTrue(second.isInstance(tab1));
        tap(home, R.id.rb_picking_task);
        assertSame(tab1, shown(home));
        tap(home, R.id.rb_mine);
        assertTrue(shown(home) instanceof MineFragment);
        // Going back to the first tab after the mine tab builds a new instance; the one from the
        // start is not reused.
        tap(home, R.id.rb_scramble_order);
        assertTrue(first.isInstance(shown(home)));
        assertNotSame(start, shown(home));
    }

    @Test
    public void j8_backOnceWarnsTwiceWithinTwoSecondsFinishes() {
        MainActivity home = Harness.startHome().get();
        // The same ACTION_DOWN event is dispatched twice with no time passing in between, so the
        // second press falls inside the two-second window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(back);
        assertTrue(home.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private com.google.gson.JsonObject store() {
        // This takes the first store entry; the tests edit it before the home screen loads the
        // settings.
        return server.data().getAsJsonArray("stores").get(0).getAsJsonObject();
    }

    private static Fragment shown(MainActivity home) {
        // This is the fragment in the main container, or null while no tab has been added.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static List<String> tabTexts(MainActivity home) {
        return Arrays.asList(text(home, R.id.rb_scramble_order), text(home, R.id.rb_picking_task), text(home, R.id.rb_mine));
    }

    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static void tap(MainActivity home, int id) {
        home.findViewById(id).performClick();
        // Settling after each tap lets the fragment transaction run before the next check.
        Harness.settle(home);
    }

    /** Waits for the home screen's ConfirmDialog (the settings answer or failure). */
    private static Dialog confirmDialog() {
        // isShowing is also required, so a dialog that has already been dismissed is not returned.
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
        // Idling the main looper runs whatever the click posted before the caller checks the
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // This matches the whole text exactly, whether the view is shown or not, and returns the
        // first match in depth-first order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
