/*
 * Robolectric tests that drive the exception-orders tab as a user would, against a BackendServer
 * taken before each test and stopped after it. Each test opens the tab through openTab, then pulls
 * the refresh layout down or up. It then waits with Harness.waitUntil until the fragment's data
 * reaches a given size, because loads finish asynchronously. Tests edit the server's JSON data
 * directly, so an edit made after a load shows only on a later request. Work state is checked both
 * on the server's clerk record and in AppConfig.
 */
package com.module.picking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.module.module_public.app.AppConfig;
import com.module.picking.mvp.ui.activity.MainActivity;
import com.module.picking.mvp.ui.fragment.ExceptionOrderFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.BackendServer;

/**
 * J27: home → 拣货任务 → 异常订单. The sample data holds 12 exception orders, SO2406010023..34 (the
 * stand-in lists the orders in state "exception" in file order). The clerk starts with work off.
 */
@RunWith(RobolectricTestRunner.class)
public class ExceptionOrderTest {

    /**
     * Text of the dialog that asks to turn order taking on; tests look for it among a dialog's
     * visible texts to tell which dialog is showing.
     */
    private static final String PROMPT = "您还没有开启接单，是否开启？";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.backend();
    }

    @After
    public void tearDown() {
        // Runs after every test, including a failed one, as @After always does.
        server.stop();
    }

    /** Work off: the tab asks first; confirmed, it turns work on, lists 10, loads 12, and a long press shows the row's order. */
    @Test
    public void exceptionTabTurnsWorkOnListsPagesAndShowsARowsOrder() {
        MainActivity home = Harness.startHome().get();
        ExceptionOrderFragment tab = openTab(home);
        // With work off, the prompt opens by itself when the tab opens, and nothing is loaded
        // before it is answered.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(texts(prompt).contains(PROMPT));
        assertTrue(tab.getData().isEmpty());

        // Confirming switches work on at the server, after which the first page of 10 arrives.
        prompt.findViewById(com.module.module_public.R.id.tv_confirm_confirm).performClick();
        Harness.waitUntil(() -> tab.getData().size() == 10);
        assertEquals("接单状态修改成功！", ShadowToast.getTextOfLatestToast());
        // Both the server's clerk record and the local AppConfig flag must show work on.
        assertEquals(1, clerk().get("workStatus").getAsInt());
        assertTrue(AppConfig.INSTANCE.getWorkState());
        assertEquals("SO2406010023", tab.getData().get(0).getSortOrderCode());
        assertTrue(Harness.visibleTexts(tab.getView()).contains("拣货截止时间：2024-06-01 04:45:00"));

        // Load-more fetches page 2, which holds the remaining 2 orders, so 10 + 2 = 12 and index
        // 11 is the last order.
        assertTrue(pull(tab, false));
        Harness.waitUntil(() -> tab.getData().size() == 12);
        assertEquals("SO2406010034", tab.getData().get(11).getSortOrderCode());
        // row() scrolls first, because a RecyclerView has a holder for a position only once it is
        // laid out.
        assertEquals("拣货截止时间：2024-06-01 06:13:00",
                ((TextView) row(tab, 11).findViewById(R.id.tv_end_time)).getText().toString());

        // The stand-in's copy changes now; the popup shows the row's own order, asking nothing.
        order("SO2406010034").addProperty("receiverName", "王五");
        // The name was changed on the server after the rows loaded. The test therefore fails if
        // the popup shows the server's changed copy instead of the row's own order.
        row(tab, 11).performLongClick();
        // Idling the main looper runs the posted work that shows the popup before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Makes sure the latest dialog is the popup and not the earlier prompt.
        assertNotSame(prompt, popup);
        assertTrue(popup.isShowing());
        String shown = texts(popup);
        assertTrue(shown, shown.contains("100240601000249") && shown.contains("JD8041975278"));
        assertTrue(shown.contains("李小红") && !shown.contains("王五"));
    }

    /** Pull-to-refresh after load-more starts again from page 1 (replacing, not appending); a short page ends load-more. */
    @Test
    public void refreshReplacesTheListFromPageOne() {
        // Work is switched on beforehand, so no prompt appears and loading starts at once.
        AppConfig.INSTANCE.setWorkState(true);
        ExceptionOrderFragment tab = openTab(Harness.startHome().get());
        Harness.waitUntil(() -> tab.getData().size() == 10);
        assertTrue(pull(tab, false));
        Harness.waitUntil(() -> tab.getData().size() == 12);

        // A refresh after load-more must return to exactly the first 10, replacing the 12 rather
        // than growing to 22.
        assertTrue(pull(tab, true));
        Harness.waitUntil(() -> tab.getData().size() == 10);
        assertEquals("SO2406010023", tab.getData().get(0).getSortOrderCode());
        // The adapter count is checked as well, so the list shown is the replaced one and not only
        // the fragment's data.
        assertEquals(10, recycler(tab).getAdapter().getItemCount());
        assertTrue(pull(tab, false));
        Harness.waitUntil(() -> tab.getData().size() == 12);

        // Finishing 3 of the 12 leaves 9 exception orders, fewer than a page of 10.
        for (String code : new String[]{"SO2406010023", "SO2406010024", "SO2406010025"}) {
            order(code).addProperty("state", "finished");
        }
        assertTrue(pull(tab, true));
        Harness.waitUntil(() -> tab.getData().size() == 9);
        assertEquals("SO2406010026", tab.getData().get(0).getSortOrderCode());
        // With a first page of 9, shorter than 10, autoLoadMore must report that it did not start.
        assertFalse("no load-more after a short page", pull(tab, false));
    }

    /** No exception orders: the list shows the empty view. */
    @Test
    public void noExceptionOrdersShowsTheEmptyView() {
        AppConfig.INSTANCE.setWorkState(true);
        // Every exception order becomes cancelled before the home screen starts, so the first
        // query returns nothing.
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            if ("exception".equals(e.getAsJsonObject().get("state").getAsString())) {
                e.getAsJsonObject().addProperty("state", "cancelled");
            }
        }
        MainActivity home = Harness.startHome().get();
        ExceptionOrderFragment tab = openTab(home);
        Harness.settle(home);

        assertTrue(tab.getData().isEmpty());
        // The empty view is recognised by its text among the visible ones.
        assertTrue(Harness.visibleTexts(tab.getView()).contains("暂无数据"));
    }

    /** Work off: cancel leaves work off and the list empty; a refresh asks again; a refused switch keeps work off. */
    @Test
    public void workStaysOffUnlessTheSwitchSucceeds() {
        MainActivity home = Harness.startHome().get();
        ExceptionOrderFragment tab = openTab(home);
        Dialog first = ShadowDialog.getLatestDialog();
        // Cancel keeps workStatus at 0 on the server and loads nothing.
        first.findViewById(com.module.module_public.R.id.tv_confirm_cancel).performClick();
        Harness.settle(home);
        assertFalse(first.isShowing());
        assertEquals(0, clerk().get("workStatus").getAsInt());
        assertTrue(tab.getData().isEmpty());
        assertTrue(Harness.visibleTexts(tab.getView()).contains("暂无数据"));

        // A refresh with work still off asks again instead of loading.
        assertTrue(pull(tab, true));
        // Waits for a new dialog object, because the first prompt stays the latest dialog until
        // the second one is created.
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog() != first);
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(texts(second).contains(PROMPT));
        // Changing the clerk's storeId makes the server refuse the switch, which ends in the error
        // toast awaited below.
        clerk().addProperty("storeId", "S999");
        second.findViewById(com.module.module_public.R.id.tv_confirm_confirm).performClick();
        Harness.waitUntil(() -> "店员未绑定门店".equals(ShadowToast.getTextOfLatestToast()));
        Harness.settle(home);
        // After a refused switch, the local flag stays off and nothing is listed.
        assertFalse(AppConfig.INSTANCE.getWorkState());
        assertTrue(tab.getData().isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** Home → tab 拣货任务 → sub-tab 异常订单 (index 3), as a user taps them. */
    private static ExceptionOrderFragment openTab(MainActivity home) {
        // The bottom tab is tapped first, because the sub-tab text can be found only once that
        // page is shown.
        home.findViewById(R.id.rb_picking_task).performClick();
        Harness.settle(home);
        findText(home.getWindow().getDecorView(), "异常订单").performClick();
        // Waits until the fragment is added and has a view, so the later calls to getView() do not
        // return null.
        Harness.waitUntil(() -> find(home) != null && find(home).getView() != null);
        Harness.settle(home);
        return find(home);
    }

    private static ExceptionOrderFragment find(MainActivity home) {
        Fragment f = Harness.taskPage(home);
        // Returns null unless the current task page is an added ExceptionOrderFragment, which
        // keeps waitUntil polling.
        return f instanceof ExceptionOrderFragment && f.isAdded() ? (ExceptionOrderFragment) f : null;
    }

    /**
     * Depth-first search for the first TextView whose text equals the string; contentEquals
     * compares content, so any CharSequence matches. Returns null when nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView recycler(ExceptionOrderFragment tab) {
        return tab.getView().findViewById(R.id.rv_exception);
    }

    private static SmartRefreshLayout refreshLayout(ExceptionOrderFragment tab) {
        return tab.getView().findViewById(R.id.refresh_layout);
    }

    /** A pull down (refresh) or up (load more) as a user makes it, once the list has come to rest; false if refused. */
    private static boolean pull(ExceptionOrderFragment tab, boolean down) {
        // Idling a second of main-looper time lets earlier scrolling and loading settle. The
        // return value tells whether autoRefresh or autoLoadMore actually started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return down ? refreshLayout(tab).autoRefresh() : refreshLayout(tab).autoLoadMore();
    }

    private static View row(ExceptionOrderFragment tab, int position) {
        recycler(tab).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would throw here; the scroll and idle above are what make the holder exist.
        return recycler(tab).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String texts(Dialog dialog) {
        // The visible texts become one string, so contains() matches a substring anywhere across
        // them.
        return Harness.visibleTexts(dialog.getWindow().getDecorView()).toString();
    }

    private JsonObject clerk() {
        // The tests treat the first clerk record as the one whose workStatus and storeId they read
        // and change.
        return server.data().getAsJsonArray("clerks").get(0).getAsJsonObject();
    }

    private JsonObject order(String code) {
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            // Returns the live JSON object, so addProperty edits the server's data in place; an
            // unknown code fails the test.
            if (code.equals(e.getAsJsonObject().get("sortOrderCode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + code);
    }
}
