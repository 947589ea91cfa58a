/*
 * Drives the full-mode grab list through Robolectric against a local backend server whose sample
 * data each test edits in place, before or between UI actions. Each test starts the server, then
 * opens the home screen through the Harness sign-in, keeping the list's RecyclerView and
 * SmartRefreshLayout in fields that the helpers read. Progress is awaited with
 * Harness.waitUntilWithClock, which advances the main looper clock so refresh and load-more
 * animations can finish. Most waits also require the refresh layout to be back in
 * RefreshState.None. Results are checked in three places: the adapter's order codes, the visible
 * row texts and toasts, and the server's own data or its waiting-order page.
 */
package com.module.picking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.library.base.event.WorkStateChangeEvent;
import com.library.base.net.response.bean.OrderBean;
import com.module.module_public.app.AppConfig;
import com.module.picking.mvp.ui.activity.MainActivity;
import com.module.picking.mvp.ui.adapter.ScrambleOrderAdapter;
import com.module.picking.mvp.ui.dialog.OrderDetailDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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

/** Full mode, tab 抢单 (ScrambleOrderFragment in MainActivity): the grab list (J10), grabbing (J11), the order popup (J12). */
@RunWith(RobolectricTestRunner.class)
public class GrabListTest {

    /**
     * A new server is started for each test and stopped in tearDown; its data() JSON is changed
     * directly to alter what the app loads next.
     */
    private BackendServer server;
    /**
     * Set by openGrabList and null until a test calls it, so every helper that reads rv or refresh
     * must run after that call.
     */
    private RecyclerView rv;
    private SmartRefreshLayout refresh;

    @Before
    public void setUp() throws Exception {
        // Harness.backend also clears SharedPreferences, so each test signs in from an empty local
        // state.
        server = Harness.backend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void j10_listShowsPagesOfTenLoadsMoreAndRefreshes() {
        openGrabList(true);
        // Ten rows is one page. Waiting for idle as well means the refresh state is None again, so
        // the autoLoadMore that follows starts from a settled layout.
        Harness.waitUntilWithClock(() -> codes().size() == 10 && idle());
        // Row texts come back in layout order, so this fixes the order of the label lines, ending
        // with the grab button's text.
        assertEquals(Arrays.asList("饿了么 #2", "订单号：100240601000018", "外卖订单号：ELE8001234567", "品项数：2", "商品数：5",
                "拣货截止时间：2024-06-01 08:45:00", "抢"), rowTexts(0));

        // The sample data has 12 grabbable orders, so page 2 brings the remaining 2: 10 + 2 = 12
        // codes, with the last one at index 11.
        assertTrue(refresh.autoLoadMore());
        Harness.waitUntilWithClock(() -> codes().size() == 12 && idle());
        assertEquals("SO2406010012", codes().get(11));
        assertTrue(rowTexts(11).contains("订单号：100240601000095"));
        // Page 2 returned 2 rows, fewer than the page size of 10, which marks it as the last page,
        // so a further load-more does not start.
        assertFalse("a short page ends the paging", refresh.autoLoadMore());

        // another clerk takes the first order; a pull-to-refresh reloads page 1 and paging starts again
        order("SO2406010001").addProperty("state", "waiting");
        assertTrue(refresh.autoRefresh());
        // Eleven grabbable orders remain, so page 1 is still a full ten and now starts with the
        // second code.
        Harness.waitUntilWithClock(() -> codes().size() == 10 && idle());
        assertEquals("SO2406010002", codes().get(0));
        assertTrue(refresh.autoLoadMore());
        // With 11 orders left, page 2 brings just one, so the twelfth code lands at index 10.
        Harness.waitUntilWithClock(() -> codes().size() == 11 && idle());
        assertEquals("SO2406010012", codes().get(10));
    }

    @Test
    public void j10_workOffAsksFirstAndConfirmingTurnsWorkOnAndLoads() {
        // The subscriber is registered before the screen opens so it catches the event posted when
        // work is switched on. It is unregistered in finally so a failing assertion does not leave
        // it on the default bus for later tests.
        WorkStateSubscriber events = new WorkStateSubscriber();
        EventBus.getDefault().register(events);
        try {
            openGrabList(false);
            Harness.waitUntilWithClock(() -> ShadowDialog.getLatestDialog() != null
                    && dialogTexts().contains("您还没有开启接单，是否开启？"));
            // Waiting for idle after the dialog makes sure no load is still pending, so the empty
            // list seen next is final and not merely unfilled.
            Harness.waitUntilWithClock(this::idle);
            assertTrue(codes().isEmpty());
            assertTrue(Harness.visibleTexts(rv).contains("暂无数据"));

            // Confirming switches work on, and the load that follows fills a full page of ten.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_confirm).performClick();
            Harness.waitUntilWithClock(() -> codes().size() == 10);
            assertEquals("接单状态修改成功！", ShadowToast.getTextOfLatestToast());
            // The switch shows up in three places: the local AppConfig flag, the clerk's
            // workStatus on the server set to 1, and exactly one WorkStateChangeEvent on the bus.
            assertTrue(AppConfig.INSTANCE.getWorkState());
            assertEquals(1, clerk().get("workStatus").getAsInt());
            assertEquals(1, events.received.size());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void j11_grabbingTheSecondRowRemovesItAndMakesItTheClerksWaitingOrder() throws Exception {
        openGrabList(true);
        Harness.waitUntilWithClock(() -> codes().size() == 10 && idle());

        // This clicks the grab button of the second row (index 1), which holds SO2406010002.
        row(1).findViewById(R.id.tv_pick).performClick();
        // Eleven grabbable orders would remain, so a page reload would show ten rows again. A
        // count of 9 therefore shows that the row was removed in place, and the following code
        // moved up to index 1.
        Harness.waitUntilWithClock(() -> codes().size() == 9);
        assertEquals("抢单成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(codes().contains("SO2406010002"));
        assertEquals("SO2406010003", codes().get(1));
        // The server side is checked through the waiting-order query, sent directly over HTTP as
        // the signed-in clerk.
        assertTrue(waitingCodes().contains("SO2406010002"));
    }

    @Test
    public void j12_longPressOpensTheOrderPopupWithItsGoodsAndStateMarks() {
        // The server data is edited before the list opens so the popup for the first order
        // reflects it: actualQuantity 2 on its first goods item and dataType 5 on its second.
        JsonObject order = order("SO2406010001");
        JsonObject tomatoes = order.getAsJsonArray("sortOrderItemList").get(0).getAsJsonObject();
        tomatoes.addProperty("actualQuantity", 2);
        JsonObject milk = order.getAsJsonArray("sortOrderItemList").get(1).getAsJsonObject();
        milk.addProperty("dataType", 5);
        openGrabList(true);
        Harness.waitUntilWithClock(() -> codes().size() == 10 && idle());

        // performLongClick returns true only if a listener consumed the long press.
        assertTrue(row(0).performLongClick());
        Harness.waitUntilWithClock(() -> ShadowDialog.getLatestDialog() instanceof OrderDetailDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView goods = popup.findViewById(R.id.rv);
        // Only the first seven texts, the popup's header, are compared here; the goods rows sit in
        // the inner RecyclerView and are checked one by one below.
        assertEquals(Arrays.asList("饿了么", "#2", "订单号：100240601000018", "外卖订单号：ELE8001234567", "客户：王建国",
                "13810001037", "地址：上海市浦东新区张杨路500号8楼"), dialogTexts().subList(0, 7));
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals(Arrays.asList("西红柿(约500g/份)", "品类：蔬菜", "条码：6931234500110", "编码：100201", "单价：5.9元", "×2"),
                Harness.visibleTexts(row(goods, 0)));
        // The first goods item, given actualQuantity 2, shows the complete mark.
        assertEquals(R.mipmap.ic_complete, markOf(row(goods, 0)));
        assertEquals(Arrays.asList("纯牛奶(250ml*12盒)", "品类：乳品饮料", "条码：6931234500219", "编码：100301", "单价：59.9元", "×3"),
                Harness.visibleTexts(row(goods, 1)));
        // The second goods item, given dataType 5, shows the stock-out mark. markOf also asserts
        // that the mark is visible.
        assertEquals(R.mipmap.ic_stock_out, markOf(row(goods, 1)));
    }

    @Test
    public void grabErrorsKeepTheRowAndAnEmptyStoreShowsTheEmptyView() {
        // an order another clerk took in the meantime: the stand-in's message, the row stays
        openGrabList(true);
        Harness.waitUntilWithClock(() -> codes().size() == 10 && idle());
        // The order is handed to a different clerk after the list has loaded, so the app still
        // shows the row while the server refuses the grab.
        order("SO2406010001").addProperty("state", "waiting");
        order("SO2406010001").addProperty("clerkId", "1002");
        row(0).findViewById(R.id.tv_pick).performClick();
        // The wait is on the toast text itself, because a refused grab leaves the list unchanged
        // and there is nothing else to wait for.
        Harness.waitUntilWithClock(() -> "该订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
        // A refused grab keeps all ten rows, with the first order still first.
        assertEquals(10, codes().size());
        assertEquals("SO2406010001", codes().get(0));

        // no grabbable orders: the empty view and no load-more
        for (JsonElement o : server.data().getAsJsonArray("orders")) {
            if ("grab".equals(o.getAsJsonObject().get("state").getAsString())) {
                o.getAsJsonObject().addProperty("state", "exception");
            }
        }
        assertTrue(refresh.autoRefresh());
        // An empty first page settles with no codes, and the only visible text under the list is
        // the empty-view message.
        Harness.waitUntilWithClock(() -> codes().isEmpty() && idle());
        assertEquals(Arrays.asList("暂无数据"), Harness.visibleTexts(rv));
        // With zero rows loaded there is no further page, so load-more does not start.
        assertFalse(refresh.autoLoadMore());
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in with the clerk's work switch as given; full mode opens on the 抢单 tab. */
    private void openGrabList(boolean workOn) {
        // The flag is set before the home screen starts so the list sees it on its first load.
        AppConfig.INSTANCE.setWorkState(workOn);
        // startHome returns once the visible texts have stayed the same for half a second. The
        // first page may still be on its way, so callers then wait for the codes.
        MainActivity home = Harness.startHome().get();
        rv = home.findViewById(R.id.rv);
        refresh = home.findViewById(R.id.swipe_fresh_layout);
    }

    private boolean idle() {
        // None means no refresh or load-more is running or animating.
        return refresh.getState() == RefreshState.None;
    }

    /**
     * The codes are read from the adapter's data, not from views, so rows that are not laid out
     * still count.
     */
    private List<String> codes() {
        List<String> codes = new ArrayList<>();
        for (OrderBean order : ((ScrambleOrderAdapter) rv.getAdapter()).getData()) {
            codes.add(order.getSortOrderCode());
        }
        return codes;
    }

    private View row(int position) {
        return row(rv, position);
    }

    /** The row's view, scrolled into sight. */
    private static View row(RecyclerView list, int position) {
        // A row that is off screen has no view holder. Scrolling first and waiting with the clock
        // lets the RecyclerView lay the row out before it is looked up.
        list.scrollToPosition(position);
        Harness.waitUntilWithClock(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> rowTexts(int position) {
        return Harness.visibleTexts(row(position));
    }

    private static List<String> dialogTexts() {
        // This reads whichever dialog was shown last, so it must be called only once the expected
        // dialog is known to be the latest.
        return Harness.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static int markOf(View goodsRow) {
        ImageView mark = goodsRow.findViewById(R.id.iv_pick_state);
        assertEquals(View.VISIBLE, mark.getVisibility());
        // The resource id the drawable was created from tells which mark the row shows.
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    private JsonObject order(String sortOrderCode) {
        for (JsonElement o : server.data().getAsJsonArray("orders")) {
            if (sortOrderCode.equals(o.getAsJsonObject().get("sortOrderCode").getAsString())) {
                return o.getAsJsonObject();
            }
        }
        // The test fails here instead of returning null when the code is not in the sample data.
        throw new AssertionError("no order " + sortOrderCode);
    }

    private JsonObject clerk() {
        // This takes the first clerk entry; the work-switch test reads its workStatus.
        return server.data().getAsJsonArray("clerks").get(0).getAsJsonObject();
    }

    private List<String> waitingCodes() throws Exception {
        List<String> codes = new ArrayList<>();
        // A page size of 50 rather than 10 lets one request return many waiting orders at once.
        JsonElement page = Harness.askBackend(server, "queryWaitingSortOrderPage", "{\"pageNum\": 1, \"pageSize\": 50}");
        for (JsonElement o : page.getAsJsonObject().getAsJsonArray("results")) {
            codes.add(o.getAsJsonObject().get("sortOrderCode").getAsString());
        }
        return codes;
    }

    /** Receives what the grab list posts when it turns work on. */
    public static class WorkStateSubscriber {
        /**
         * With EventBus's default thread mode, events are added on the thread that posts them.
         */
        final List<WorkStateChangeEvent> received = new ArrayList<>();

        @Subscribe
        public void onEvent(WorkStateChangeEvent event) {
            received.add(event);
        }
    }
}
