package com.module.picking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.ui.activity.CreateClassActivity;
import com.module.picking.mvp.ui.activity.MainActivity;
import com.module.picking.mvp.ui.dialog.OrderDetailDialog;
import com.module.picking.mvp.ui.fragment.ExceptionOrderFragment;
import com.module.picking.mvp.ui.fragment.PickedFragment;
import com.module.picking.mvp.ui.fragment.PickingFragment;
import com.module.picking.mvp.ui.fragment.WaitPickFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendServer;

/**
 * J13 the sub-tabs of 拣货任务, J14 the wait-pick list and creating a batch from it. The sample data's clerk
 * has three waiting orders, SO2406010013..15.
 */
@RunWith(RobolectricTestRunner.class)
public class PickingTaskTest {

    private static final String[] TABS = {"待拣货", "拣货中", "已拣货", "异常订单"};

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.backend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** J13: 拣货任务 shows its title and four sub-tabs; each tap swaps its page in and the tab look follows. */
    @Test
    public void subTabsSwapPagesAndTheirLook() {
        MainActivity home = Harness.startHome().get();
        home.findViewById(R.id.rb_picking_task).performClick();
        Harness.settle(home);
        assertEquals("拣货任务", ((TextView) home.findViewById(R.id.tv_title_center)).getText().toString());
        assertTrue(page(home) instanceof WaitPickFragment);
        assertTabLook(home, 0);

        Class<?>[] pages = {WaitPickFragment.class, PickingFragment.class, PickedFragment.class, ExceptionOrderFragment.class};
        for (int tab : new int[]{3, 1, 2, 0}) {
            tab(home, tab).performClick();
            Harness.settle(home);
            assertTrue(TABS[tab], pages[tab].isInstance(page(home)));
            assertTabLook(home, tab);
        }

        // Tapping the current tab again leaves its page as it is.
        Fragment shown = page(home);
        View shownView = shown.getView();
        tab(home, 0).performClick();
        Harness.settle(home);
        assertSame(shown, page(home));
        assertSame(shownView, page(home).getView());
        assertTabLook(home, 0);

        // Another home tab takes the sub-tab page away with 拣货任务.
        home.findViewById(R.id.rb_mine).performClick();
        Harness.settle(home);
        assertFalse(shown.isAdded());
    }

    /**
     * J14 with J12: the waiting orders are listed; two tapped rows make a batch that opens 创建批次 with its
     * code, the list keeps the third order, whose popup a long press opens, and the stand-in holds that batch.
     */
    @Test
    public void twoCheckedOrdersBecomeABatch() throws Exception {
        MainActivity home = Harness.startHome().get();
        WaitPickFragment wait = openWaitPick(home);
        assertEquals(Arrays.asList("SO2406010013", "SO2406010014", "SO2406010015"), codes(wait));
        assertTrue(Harness.visibleTexts(row(wait, 0)).contains("拣货截止时间：2024-06-01 07:45:00"));

        row(wait, 0).performClick();
        row(wait, 2).performClick();
        assertEquals(R.mipmap.ic_checked, icon(row(wait, 0), R.id.iv_checked_state));
        assertEquals(R.mipmap.ic_no_checked, icon(row(wait, 1), R.id.iv_checked_state));
        assertEquals(R.mipmap.ic_checked, icon(row(wait, 2), R.id.iv_checked_state));
        String batchCode = createBatch(home, wait);

        assertEquals(Arrays.asList("SO2406010014"), codes(wait));
        assertEquals(Arrays.asList("SO2406010013", "SO2406010015"), batchOrders(batchCode));

        // J12: a long press on the row left opens that row's order, not the one first listed there
        row(wait, 0).performLongClick();
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OrderDetailDialog && ShadowDialog.getLatestDialog().isShowing());
        String popup = Harness.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        assertTrue(popup, popup.contains(order("SO2406010014").get("sourceOrderCode").getAsString()));
    }

    /** J14: 全选 checks every row, its icon follows a row tapped off and on; the batch then takes all, leaving the empty view. */
    @Test
    public void selectAllBatchesEveryOrderAndLeavesTheEmptyView() throws Exception {
        MainActivity home = Harness.startHome().get();
        WaitPickFragment wait = openWaitPick(home);

        wait.getView().findViewById(R.id.ll_select_all_wait_pick_footer_view).performClick();
        for (int i = 0; i < 3; i++) {
            assertEquals(R.mipmap.ic_checked, icon(row(wait, i), R.id.iv_checked_state));
        }
        assertEquals(R.mipmap.ic_checked, icon(wait.getView(), R.id.iv_select_all_wait_pick_footer_view));
        row(wait, 1).performClick();
        assertEquals(R.mipmap.ic_no_checked, icon(wait.getView(), R.id.iv_select_all_wait_pick_footer_view));
        row(wait, 1).performClick();
        assertEquals(R.mipmap.ic_checked, icon(wait.getView(), R.id.iv_select_all_wait_pick_footer_view));
        String batchCode = createBatch(home, wait);

        assertEquals(Arrays.asList("SO2406010013", "SO2406010014", "SO2406010015"), batchOrders(batchCode));
        assertTrue(codes(wait).isEmpty());
        Harness.waitUntil(() -> Harness.visibleTexts(wait.getView()).contains("暂无数据"));
        assertEquals(R.mipmap.ic_no_checked, icon(wait.getView(), R.id.iv_select_all_wait_pick_footer_view));
    }

    /**
     * J14 error paths: a list that fails to load shows the message and the empty view, and a pull brings the
     * list once the server answers; creating a batch with no row checked shows the server's refusal, opens
     * nothing and moves no order.
     */
    @Test
    public void failedCallsShowTheMessage() {
        MainActivity home = Harness.startHome().get();
        JsonObject clerk = server.data().getAsJsonArray("clerks").get(0).getAsJsonObject();
        clerk.addProperty("storeId", "none");
        home.findViewById(R.id.rb_picking_task).performClick();
        Harness.waitUntilWithClock(() -> "店员未绑定门店".equals(ShadowToast.getTextOfLatestToast())
                && page(home).getView() != null && swipe((WaitPickFragment) page(home)).getState() == RefreshState.None);
        WaitPickFragment wait = (WaitPickFragment) page(home);
        Harness.waitUntil(() -> Harness.visibleTexts(wait.getView()).contains("暂无数据"));

        clerk.addProperty("storeId", "S001");
        assertTrue(swipe(wait).autoRefresh());
        Harness.waitUntilWithClock(() -> codes(wait).size() == 3 && swipe(wait).getState() == RefreshState.None);

        wait.getView().findViewById(R.id.tv_create_batch_wait_pick_footer_view).performClick();
        Harness.waitUntil(() -> "请选择订单".equals(ShadowToast.getTextOfLatestToast()));
        Harness.settle(home);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(3, codes(wait).size());
        assertEquals("waiting", order("SO2406010013").get("state").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    /** The page shown in the sub-tab container. */
    private static Fragment page(MainActivity home) {
        return Harness.taskPage(home);
    }

    private static TextView tab(MainActivity home, int index) {
        return (TextView) Harness.findText(home.findViewById(R.id.cl_top), TABS[index]);
    }

    /** Only the selected tab is dark (color_3) and underlined; the others are grey (color_6). */
    private static void assertTabLook(MainActivity home, int selected) {
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = tab(home, i);
            View indicator = ((ViewGroup) tab.getParent()).getChildAt(1);
            boolean on = i == selected;
            assertEquals(TABS[i], on ? 0xFF333333 : 0xFF666666, tab.getCurrentTextColor());
            assertEquals(TABS[i], on ? View.VISIBLE : View.GONE, indicator.getVisibility());
        }
    }

    /** Taps 拣货任务 and waits until the wait-pick page has loaded the list. */
    private static WaitPickFragment openWaitPick(MainActivity home) {
        home.findViewById(R.id.rb_picking_task).performClick();
        Harness.waitUntilWithClock(() -> page(home) instanceof WaitPickFragment && page(home).getView() != null
                && !codes((WaitPickFragment) page(home)).isEmpty() && !swipe((WaitPickFragment) page(home)).isRefreshing());
        return (WaitPickFragment) page(home);
    }

    /** Taps 创建批次, waits for the screen it opens, and returns the batch code it carries. */
    private static String createBatch(MainActivity home, WaitPickFragment wait) {
        wait.getView().findViewById(R.id.tv_create_batch_wait_pick_footer_view).performClick();
        Harness.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateClassActivity.class.getName(), intent.getComponent().getClassName());
        Harness.settle(home);
        return intent.getStringExtra("CreateClassActivity.batchCode");
    }

    private static List<String> codes(WaitPickFragment wait) {
        List<String> codes = new ArrayList<>();
        for (OrderBean order : wait.adapter.getData()) {
            codes.add(order.getSortOrderCode());
        }
        return codes;
    }

    /** The codes of the orders in the clerk's batch being picked, as the stand-in answers them. */
    private List<String> batchOrders(String batchCode) throws Exception {
        List<String> codes = new ArrayList<>();
        for (JsonElement batch : Harness.askBackend(server, "queryOrderBatchSortingPage", "{}")
                .getAsJsonObject().getAsJsonArray("results")) {
            if (batchCode.equals(batch.getAsJsonObject().get("batchCode").getAsString())) {
                for (JsonElement order : batch.getAsJsonObject().getAsJsonArray("sortOrderList")) {
                    codes.add(order.getAsJsonObject().get("sortOrderCode").getAsString());
                }
            }
        }
        return codes;
    }

    private JsonObject order(String code) {
        for (JsonElement o : server.data().getAsJsonArray("orders")) {
            if (code.equals(o.getAsJsonObject().get("sortOrderCode").getAsString())) {
                return o.getAsJsonObject();
            }
        }
        throw new AssertionError(code);
    }

    private static View row(WaitPickFragment wait, int position) {
        RecyclerView rv = wait.getView().findViewById(R.id.rv);
        rv.scrollToPosition(position);
        Harness.waitUntilWithClock(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static SmartRefreshLayout swipe(WaitPickFragment wait) {
        return wait.getView().findViewById(R.id.swipe_fresh_layout);
    }

    private static int icon(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
