/*
 * Runs the lite mode screens against the local backend server, with the store's pickingStatus set
 * to 1 and every order in state waiting removed before the home screen starts. The waiting-orders
 * list is paged, refreshed and long-pressed. Picking goes from a row's pick button to
 * LitePickActivity, which is built by hand from the intent the home screen started; its result is
 * passed back to the home screen with receiveResult. Goods are picked either by typing a code and
 * pressing done, or through CaptureActivity, whose result is forwarded to the pick screen the same
 * way. The server data is read afterwards to confirm the picked quantity.
 */
package com.module.picking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.module.module_public.mvp.ui.activity.CaptureActivity;
import com.module.picking.mvp.ui.activity.LitePickActivity;
import com.module.picking.mvp.ui.activity.MainActivity;
import com.module.picking.mvp.ui.dialog.ConfirmGoodsDialog;
import com.module.picking.mvp.ui.dialog.OrderDetailDialog;
import com.module.picking.mvp.ui.fragment.lite.LitePickedFragment;
import com.module.picking.mvp.ui.fragment.lite.LiteWaitPickFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.backend.BackendServer;

/** Lite mode (store pickingStatus 1): J28 waiting orders, J29 picking one, J30 picked orders. */
@RunWith(RobolectricTestRunner.class)
public class LiteTest {

    private BackendServer server;
    /**
     * Started in setUp, so every test and helper works on this one home screen.
     */
    private ActivityController<MainActivity> main;

    /** Lite store with 12 waiting orders: the 12 grabbable ones (the clerk's 3 grabbed ones are left out). */
    @Before
    public void setUp() throws Exception {
        // Harness.backend clears SharedPreferences and starts the server before the sample data is
        // edited.
        server = Harness.backend();
        JsonObject store = server.data().getAsJsonArray("stores").get(0).getAsJsonObject();
        store.addProperty("pickingStatus", 1);
        JsonArray orders = server.data().getAsJsonArray("orders");
        // The loop runs backwards so that removing an element does not shift the indexes still to
        // be visited.
        for (int i = orders.size() - 1; i >= 0; i--) {
            if ("waiting".equals(orders.get(i).getAsJsonObject().get("state").getAsString())) {
                orders.remove(i);
            }
        }
        // The home screen starts only after the edits, so its first load already sees the lite
        // store and the reduced order list.
        main = Harness.startHome();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void waitingTabPagesThroughOrdersAndLongPressShowsTheOrder() {
        List<String> home = Harness.visibleTexts(main.get().getWindow().getDecorView());
        // The home texts are passed as the message so a failure shows what was on screen.
        assertTrue(home.toString(), home.contains("待拣货") && home.contains("已拣货"));
        LiteWaitPickFragment fragment = (LiteWaitPickFragment) shown();
        RecyclerView rv = fragment.getView().findViewById(R.id.rv);
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.swipe_fresh_layout);
        // A first page holds 10 of the 12 orders. The state check makes sure loading has finished
        // before load-more is called.
        Harness.waitUntilWithClock(() -> rv.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        List<String> row = Harness.visibleTexts(row(rv, 0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("订单号：100240601000018", "外卖订单号：ELE8001234567",
                "拣货截止时间：2024-06-01 08:45:00", "拣货")));

        // Page 2 holds the remaining 2, for a total of 12; since it is shorter than 10, it ends
        // paging.
        assertTrue(refresh.autoLoadMore());
        Harness.waitUntilWithClock(() -> rv.getAdapter().getItemCount() == 12 && refresh.getState() == RefreshState.None);
        assertTrue(Harness.visibleTexts(row(rv, 11)).contains("订单号：100240601000095"));
        assertFalse("a short page ends the paging", refresh.autoLoadMore());

        // pull-to-refresh starts again from page 1, and paging works again
        assertTrue(refresh.autoRefresh());
        // Refresh drops back to 10 rows, and paging can reach 12 again, which shows that refresh
        // reset the page number.
        Harness.waitUntilWithClock(() -> rv.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
        Harness.waitUntilWithClock(() -> rv.getAdapter().getItemCount() == 12 && refresh.getState() == RefreshState.None);

        // A long press on row 1 opens that order's detail popup, identified below by its customer
        // line.
        row(rv, 1).performLongClick();
        Harness.waitUntilWithClock(() -> ShadowDialog.getLatestDialog() instanceof OrderDetailDialog);
        List<String> popup = Harness.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(popup.toString(), popup.contains("客户：赵敏"));
    }

    @Test
    public void pickingAnOrderByTypedCodesAndSubmittingMovesItToPicked() {
        LiteWaitPickFragment fragment = (LiteWaitPickFragment) shown();
        RecyclerView rv = fragment.getView().findViewById(R.id.rv);
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.swipe_fresh_layout);
        Harness.waitUntilWithClock(() -> rv.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
        Harness.waitUntilWithClock(() -> rv.getAdapter().getItemCount() == 12 && refresh.getState() == RefreshState.None);
        // The pick button starts LitePickActivity for a result. peek leaves the intent queued,
        // unlike get.
        row(rv, 0).findViewById(R.id.tv_pick).performClick();
        Intent intent = shadowOf(main.get()).peekNextStartedActivityForResult().intent;
        assertEquals(LitePickActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric does not launch started activities, so the pick screen is built from the
        // captured intent.
        LitePickActivity pick = Robolectric.buildActivity(LitePickActivity.class, intent).setup().get();
        RecyclerView left = pick.findViewById(R.id.rv_left);
        // The left list has three entries: the two categories and the exception-goods entry, as
        // the next check confirms.
        Harness.waitUntilWithClock(() -> left.getAdapter() != null && left.getAdapter().getItemCount() == 3);
        assertTrue(Harness.visibleTexts(pick.getWindow().getDecorView()).toString(),
                Harness.visibleTexts(pick.getWindow().getDecorView()).containsAll(Arrays.asList("拣货", "提交拣货", "蔬菜", "乳品饮料", "异常商品")));

        // 西红柿 (蔬菜, 2 to pick) by its typed barcode
        EditText code = pick.findViewById(R.id.et_code);
        // Setting the text and sending IME_ACTION_DONE submits a typed code in place of a scanner
        // read.
        code.setText("6931234500110");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Harness.waitUntilWithClock(() -> ShadowDialog.getLatestDialog() instanceof ConfirmGoodsDialog);
        Dialog confirmGoods = ShadowDialog.getLatestDialog();
        // Confirming picks the full amount, so the server's goods item with id 1 ends with
        // actualQuantity 2.
        confirmGoods.findViewById(R.id.tv_confirm).performClick();
        Harness.waitUntilWithClock(() -> "西红柿 已拣完！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, item(1).get("actualQuantity").getAsInt());

        // The title's right-hand button asks whether to submit, using the public module's confirm
        // dialog.
        pick.findViewById(R.id.tv_title_right).performClick();
        Dialog submit = ShadowDialog.getLatestDialog();
        assertTrue(Harness.visibleTexts(submit.getWindow().getDecorView()).contains("是否提交拣货？"));
        submit.findViewById(com.module.module_public.R.id.tv_confirm_confirm).performClick();
        Harness.waitUntilWithClock(pick::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // The pick screen finishes with result code 100, which is passed back to the home screen
        // next.
        assertEquals(100, shadowOf(pick).getResultCode());

        // the reload after result 100 starts again from page 1 (also after a load-more)
        shadowOf(main.get()).receiveResult(intent, 100, null);
        Harness.waitUntilWithClock(() -> rv.getAdapter().getItemCount() == 10);
        // Eleven waiting orders remain, so the reload shows a full page of 10 starting with a
        // different order. It went back to page 1 even though page 2 had been loaded.
        assertTrue(Harness.visibleTexts(row(rv, 0)).contains("订单号：100240601000025"));

        // rb_picking_task is the second tab, which in lite mode holds the picked orders.
        main.get().findViewById(R.id.rb_picking_task).performClick();
        Harness.waitUntilWithClock(() -> shown() instanceof LitePickedFragment && shown().getView() != null);
        RecyclerView picked = shown().getView().findViewById(R.id.rv);
        // There are four picked orders: the three in the sample data plus the one just submitted,
        // which comes first.
        Harness.waitUntilWithClock(() -> picked.getAdapter().getItemCount() == 4);
        List<String> first = Harness.visibleTexts(row(picked, 0));
        assertTrue(first.toString(), first.contains("订单号：100240601000018")
                && first.stream().anyMatch(t -> t.startsWith("开始时间：20")) && first.stream().anyMatch(t -> t.startsWith("结束时间：20")));
    }

    @Test
    public void pickedTabListsFinishedOrdersWithTimesAndLongPressShowsTheOrder() {
        main.get().findViewById(R.id.rb_picking_task).performClick();
        Harness.waitUntilWithClock(() -> shown() instanceof LitePickedFragment && shown().getView() != null);
        RecyclerView rv = shown().getView().findViewById(R.id.rv);
        // The sample data holds three picked orders.
        Harness.waitUntilWithClock(() -> rv.getAdapter().getItemCount() == 3);
        List<String> row = Harness.visibleTexts(row(rv, 0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("订单号：100240601000151",
                "开始时间：2024-06-01 05:30:00", "结束时间：2024-06-01 05:45:00")));
        // Picked rows have no pick button.
        assertFalse(row.contains("拣货"));

        row(rv, 0).performLongClick();
        Harness.waitUntilWithClock(() -> ShadowDialog.getLatestDialog() instanceof OrderDetailDialog);
        List<String> popup = Harness.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(popup.toString(), popup.contains("客户：施磊"));
    }

    @Test
    public void codesOutsideTheCategoryOrAlreadyPickedAreRefusedAndScansGoThroughTheScanScreen() {
        LiteWaitPickFragment fragment = (LiteWaitPickFragment) shown();
        RecyclerView rv = fragment.getView().findViewById(R.id.rv);
        Harness.waitUntilWithClock(() -> rv.getAdapter().getItemCount() == 10);
        row(rv, 0).findViewById(R.id.tv_pick).performClick();
        // get removes the started intent from the queue, unlike peek.
        Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        LitePickActivity pick = Robolectric.buildActivity(LitePickActivity.class, intent).setup().get();
        RecyclerView left = pick.findViewById(R.id.rv_left);
        Harness.waitUntilWithClock(() -> left.getAdapter() != null && left.getAdapter().getItemCount() == 3);

        // 纯牛奶 is in the order but not in the category shown (蔬菜)
        EditText code = pick.findViewById(R.id.et_code);
        // This is the milk's barcode. The milk belongs to the order but to a category other than
        // the one shown.
        code.setText("6931234500219");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Harness.waitUntilWithClock(() -> "商品不在该分类内！".equals(ShadowToast.getTextOfLatestToast()));

        // 西红柿 by its goods code, through the scan screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the camera permission granted beforehand, the scan button starts CaptureActivity
        // for a result, as the next assertion checks.
        pick.findViewById(R.id.iv_search).performClick();
        Intent scan = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ((EditText) capture.findViewById(com.module.module_public.R.id.et_capture_code)).setText("100201");
        capture.findViewById(com.module.module_public.R.id.btn_capture_confirm).performClick();
        shadowOf(pick).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Harness.waitUntilWithClock(() -> ShadowDialog.getLatestDialog() instanceof ConfirmGoodsDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Harness.waitUntilWithClock(() -> "西红柿 已拣完！".equals(ShadowToast.getTextOfLatestToast()));

        // once the list has reloaded, the same goods again has nothing left to pick
        Dialog confirmed = ShadowDialog.getLatestDialog();
        // The wait lasts until the right-hand list no longer shows the stock-out text, meaning it
        // has reloaded after the pick.
        Harness.waitUntilWithClock(() -> !Harness.visibleTexts(pick.findViewById(R.id.rv_right)).contains("缺货"));
        code.setText("100201");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A code for goods that are already fully picked gets a toast instead of a confirm dialog.
        Harness.waitUntilWithClock(() -> "该商品不需要继续拣货！".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(confirmed, ShadowDialog.getLatestDialog());
    }

    // ---------------------------------------------------------------- helpers

    private Fragment shown() {
        // The fragment in the home screen's main container.
        return main.get().getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /** The laid-out row view of the adapter position (scrolled to first). */
    private static View row(RecyclerView rv, int position) {
        // A row that is off screen has no view holder. Scrolling and then waiting with the clock
        // lets it be laid out before the lookup.
        rv.scrollToPosition(position);
        Harness.waitUntilWithClock(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A goods row of the stand-in's orders by id. */
    private JsonObject item(int id) {
        // This returns the first goods entry with the id found across all orders' goods lists,
        // searched in data order.
        for (JsonElement o : server.data().getAsJsonArray("orders")) {
            for (JsonElement i : o.getAsJsonObject().getAsJsonArray("sortOrderItemList")) {
                if (i.getAsJsonObject().get("id").getAsInt() == id) return i.getAsJsonObject();
            }
        }
        throw new AssertionError("no item " + id);
    }
}
