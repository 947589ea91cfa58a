package com.module.picking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.module.picking.mvp.ui.activity.CreateClassActivity;
import com.module.picking.mvp.ui.activity.MainActivity;
import com.module.picking.mvp.ui.activity.OrderDetailActivity;
import com.module.picking.mvp.ui.fragment.PickingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendServer;

/**
 * Full mode, 拣货任务 → 拣货中: J15 the batches being picked, J16 the picking screen (CreateClassActivity), J17 the
 * order-detail screen. The sample clerk picks batch PC202406010001 of SO2406010016 (秦风, two phone numbers) and
 * SO2406010017 (许静, one number); their goods fall in 新鲜水果, 蔬菜 and 乳品饮料.
 */
@RunWith(RobolectricTestRunner.class)
public class PickingScreenTest {

    private static final String BATCH = "PC202406010001";

    private BackendServer server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = Harness.backend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** J15: the batch with its two orders; its rows open the picking and order screens; a pull reloads. */
    @Test
    public void pickingSubTabListsTheBatchWithItsOrders() throws Exception {
        RecyclerView rv = openPicking();
        List<String> texts = Harness.visibleTexts(rv);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("批次号：" + BATCH, "订单数：2",
                "订单号：100240601000123", "外卖订单号：MT8019753072", "拣货截止时间：2024-06-01 06:45:00")));
        assertEquals(3, rv.getAdapter().getItemCount());

        row(rv, 0).findViewById(R.id.cl_lv0).performClick();
        Intent batch = nextForResult();
        assertEquals(BATCH, batch.getStringExtra("CreateClassActivity.batchCode"));

        row(rv, 2).findViewById(R.id.tv_picking_detail).performClick();
        Intent order = nextForResult();
        assertEquals("SO2406010017", order.getStringExtra("CreateClassActivity.sortOrderCode"));
        assertEquals(BATCH, order.getStringExtra("CreateClassActivity.orderBatchCode"));

        row(rv, 2).findViewById(R.id.tv_order_detail).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SO2406010017", detail.getStringExtra("orderDetailId"));

        String newBatch = Harness.askBackend(server, "createSortOrderBatch", "{\"sortOrderCodes\": \"SO2406010013\"}").getAsString();
        pullDown(home.findViewById(R.id.swipe_fresh_layout));
        Harness.waitUntilWithClock(() -> rv.getAdapter().getItemCount() == 5);
        assertTrue(Harness.visibleTexts(rv).contains("批次号：" + newBatch));
    }

    /**
     * J16: the batch's categories (蔬菜 all picked: marked 已完成) plus 异常商品, the goods of the tapped one, the
     * exception goods; 提交批次 → confirm → 提交成功！, result 100, the orders finished and the list reloaded.
     */
    @Test
    public void batchScreenShowsCategoriesAndSubmitsTheBatch() throws Exception {
        row("SO2406010017", "SKU2004").addProperty("actualQuantity", 1);
        row("SO2406010017", "SKU2002").addProperty("actualQuantity", 1);
        RecyclerView list = openPicking();
        row(list, 0).findViewById(R.id.cl_lv0).performClick();
        Intent request = nextForResult();
        CreateClassActivity screen = openScreen(request);
        RecyclerView left = screen.findViewById(R.id.rv_left);
        RecyclerView right = screen.findViewById(R.id.rv_right);

        assertTrue(Harness.visibleTexts(screen.findViewById(R.id.tv_title_center).getRootView()).containsAll(Arrays.asList("拣货", "提交批次")));
        assertEquals(Arrays.asList("新鲜水果", "蔬菜", "已完成", "乳品饮料", "异常商品"), Harness.visibleTexts(left));
        assertEquals(3, right.getAdapter().getItemCount());
        assertTrue(Harness.visibleTexts(right).containsAll(Arrays.asList("红富士苹果(约500g/份)", "品类：新鲜水果")));

        row(left, 1).performClick();
        Harness.settle(screen);
        assertTrue(Harness.visibleTexts(right).containsAll(Arrays.asList("品类：蔬菜", "订单号：100240601000123")));
        assertFalse(Harness.visibleTexts(right).contains("品类：新鲜水果"));

        row(left, 3).performClick();
        Harness.waitUntil(() -> right.getAdapter().getItemCount() == 1);
        Harness.settle(screen);
        assertTrue(Harness.visibleTexts(right).toString().contains("橙汁"));

        submit(screen, "是否提交批次？");
        Harness.waitUntil(screen::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(100, shadowOf(screen).getResultCode());
        String finished = Harness.askBackend(server, "queryFinishedSortOrderPage", "{}").toString();
        assertTrue(finished.contains("SO2406010016") && finished.contains("SO2406010017"));

        shadowOf(home).receiveResult(request, 100, null);
        Harness.waitUntil(() -> !Harness.visibleTexts(list).toString().contains(BATCH));
        assertTrue(Harness.visibleTexts(list).contains("暂无数据"));
    }

    /** J16: picking one order of the batch shows only its goods (no exception goods) and 提交订单 finishes it alone. */
    @Test
    public void orderScreenSubmitsOnlyThatOrder() throws Exception {
        RecyclerView list = openPicking();
        row(list, 1).findViewById(R.id.tv_picking_detail).performClick();
        Intent request = nextForResult();
        CreateClassActivity screen = openScreen(request);
        RecyclerView right = screen.findViewById(R.id.rv_right);

        assertTrue(Harness.visibleTexts(screen.findViewById(R.id.tv_title_right)).contains("提交订单"));
        assertEquals(2, right.getAdapter().getItemCount());
        row(screen.findViewById(R.id.rv_left), 3).performClick();
        Harness.waitUntil(() -> Harness.visibleTexts(right).contains("暂无数据"));

        submit(screen, "是否提交订单？");
        Harness.waitUntil(screen::isFinishing);
        assertEquals(100, shadowOf(screen).getResultCode());
        assertEquals("finished", order("SO2406010016").get("state").getAsString());
        assertEquals("batch", order("SO2406010017").get("state").getAsString());

        shadowOf(home).receiveResult(request, 100, null);
        Harness.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(Harness.visibleTexts(list).contains("订单数：1"));
    }

    /** J16: when the batch was already submitted elsewhere, the server's refusal is shown and the screen stays. */
    @Test
    public void refusedSubmitKeepsTheScreen() throws Exception {
        RecyclerView list = openPicking();
        row(list, 0).findViewById(R.id.cl_lv0).performClick();
        CreateClassActivity screen = openScreen(nextForResult());
        Harness.askBackend(server, "submit", "{\"status\": 0, \"code\": \"" + BATCH + "\"}");

        submit(screen, "是否提交批次？");
        Harness.waitUntil(() -> ("批次不存在：" + BATCH).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNotEquals(100, shadowOf(screen).getResultCode());
    }

    /**
     * J17: the order's source and flow no., order no., customer, phone, address and goods; with two numbers the
     * call icon lists both and dials the chosen one; with one it dials it.
     */
    @Test
    public void orderDetailShowsTheOrderAndDialsTheCustomer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        RecyclerView list = openPicking();
        OrderDetailActivity detail = openOrderDetail(list, 1);
        List<String> texts = Harness.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("订单详情", "100240601000123", "外卖订单号：MT8019753072",
                "客户：秦风", "13810001592", "地址：上海市浦东新区东方路800弄5号301", "红富士苹果(约500g/份)")));
        assertTrue(texts.stream().anyMatch(t -> t.endsWith(" # 17")));
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.rv)).getAdapter().getItemCount());

        detail.findViewById(R.id.iv_call).performClick();
        Dialog phones = ShadowDialog.getLatestDialog();
        RecyclerView numbers = phones.findViewById(R.id.rv_phone_list);
        Harness.waitUntil(() -> numbers.getChildCount() == 2);
        assertEquals(Arrays.asList("请选择要拨打的号码", "13810001592", "13920002016"), Harness.visibleTexts(phones.getWindow().getDecorView()));
        numbers.getChildAt(1).performClick();
        assertFalse(phones.isShowing());
        assertEquals("tel:13920002016", dialed(detail));

        OrderDetailActivity single = openOrderDetail(list, 2);
        single.findViewById(R.id.iv_call).performClick();
        assertEquals("tel:13810001629", dialed(single));
    }

    /** J17: no number → 客户电话号码为空!; CALL_PHONE refused → 请先授权再使用拨号功能！ and nothing dialed. */
    @Test
    public void callWithoutNumberOrPermissionDialsNothing() {
        order("SO2406010016").add("phoneNoList", new JsonArray());
        RecyclerView list = openPicking();

        OrderDetailActivity none = openOrderDetail(list, 1);
        none.findViewById(R.id.iv_call).performClick();
        assertEquals("客户电话号码为空!", ShadowToast.getTextOfLatestToast());

        OrderDetailActivity refused = openOrderDetail(list, 2);
        refused.findViewById(R.id.iv_call).performClick();
        Harness.settle(refused);
        ShadowActivity.PermissionsRequest asked = shadowOf(refused).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        refused.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Harness.settle(refused);
        assertEquals("请先授权再使用拨号功能！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, dialed(refused));
    }

    // ------------------------------------------------------------------ helpers

    /** Home → tab 拣货任务 → sub-tab 拣货中, waiting until the batches are listed; returns the list. */
    private RecyclerView openPicking() {
        home = Harness.startHome().get();
        home.findViewById(R.id.rb_picking_task).performClick();
        Harness.settle(home);
        Harness.findText(home.getWindow().getDecorView(), "拣货中").performClick();
        Harness.waitUntil(() -> picking() != null && picking().getView() != null);
        SwipeRefreshLayout swipe = picking().getView().findViewById(R.id.swipe_fresh_layout);
        RecyclerView rv = picking().getView().findViewById(R.id.rv);
        Harness.waitUntil(() -> !swipe.isRefreshing() && rv.getAdapter() != null);
        Harness.settle(home);
        return rv;
    }

    private PickingFragment picking() {
        Fragment f = Harness.taskPage(home);
        return f instanceof PickingFragment && f.isAdded() ? (PickingFragment) f : null;
    }

    private Intent nextForResult() {
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CreateClassActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    /** Opens the picking screen the list asked for and waits until its categories are shown. */
    private static CreateClassActivity openScreen(Intent request) {
        CreateClassActivity screen = Robolectric.buildActivity(CreateClassActivity.class, request).setup().get();
        RecyclerView left = screen.findViewById(R.id.rv_left);
        Harness.waitUntil(() -> left.getAdapter() != null && left.getAdapter().getItemCount() > 0);
        Harness.settle(screen);
        return screen;
    }

    /** Taps the title button and confirms the dialog, which asks the given question. */
    private static void submit(Activity screen, String question) {
        screen.findViewById(R.id.tv_title_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Harness.visibleTexts(confirm.getWindow().getDecorView()).contains(question));
        confirm.findViewById(R.id.tv_confirm_confirm).performClick();
    }

    /** Taps 订单详情 of the order row at position and opens the screen it starts, waiting for the order. */
    private OrderDetailActivity openOrderDetail(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.tv_order_detail).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        RecyclerView goods = detail.findViewById(R.id.rv);
        Harness.waitUntil(() -> goods.getAdapter() != null);
        Harness.settle(detail);
        return detail;
    }

    /** The number the activity dialed (the data of its started ACTION_DIAL intent), or null. */
    private static String dialed(Activity activity) {
        Harness.settle(activity);
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_DIAL.equals(started.getAction())) {
                return started.getDataString();
            }
        }
        return null;
    }

    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        Harness.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A pull-down gesture on the layout, far enough to start a refresh. Robolectric draws no frames, so the
     * spinner's move animation never reports its end (where the layout calls its refresh listener): that end is
     * reported to the spinner view as a drawn frame would.
     */
    private static void pullDown(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue(layout.isRefreshing());
        View spinner = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                spinner = layout.getChildAt(i);
            }
        }
        Method animationEnd = spinner.getClass().getMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(spinner);
    }

    private JsonObject order(String code) {
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            if (code.equals(e.getAsJsonObject().get("sortOrderCode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + code);
    }

    /** The stand-in's goods row of the order for the product. */
    private JsonObject row(String orderCode, String sku) {
        for (JsonElement e : order(orderCode).getAsJsonArray("sortOrderItemList")) {
            if (sku.equals(e.getAsJsonObject().get("sourceSkuId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + sku + " in " + orderCode);
    }
}
