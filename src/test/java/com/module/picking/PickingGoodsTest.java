/*
 * Robolectric tests of goods actions on CreateClassActivity for batch PC202406010001: typing or
 * scanning codes into ConfirmGoodsDialog, marking sold out, replacing and returning goods,
 * changing picked counts and weights, and showing product and exchange details. Each test may
 * first edit the BackendServer's JSON rows through item or orderItems, then calls openBatch, which
 * sets pick and goods; every other helper depends on those fields. Child screens are built from
 * the intents pick recorded, and their results go back through receiveResult in deliverScan and
 * returnToPicking, after which the list reloads. Assertions read both the screen and the server's
 * JSON rows.
 */
package com.module.picking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.module_public.mvp.ui.activity.CaptureActivity;
import com.module.picking.mvp.ui.activity.BackGoodsActivity;
import com.module.picking.mvp.ui.activity.CreateClassActivity;
import com.module.picking.mvp.ui.activity.GoodsDetailActivity;
import com.module.picking.mvp.ui.activity.MainActivity;
import com.module.picking.mvp.ui.activity.ReplaceGoodsActivity;
import com.module.picking.mvp.ui.dialog.ConfirmGoodsDialog;
import com.module.picking.mvp.ui.dialog.GoodsDetailDialog;
import com.module.picking.mvp.ui.dialog.ReplaceGoodsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import standin.backend.BackendServer;

/**
 * Goods actions on the picking screen of the sample batch PC202406010001 (J18 to J24). Its first category, 新鲜水果,
 * holds rows 39 红富士苹果 (2, 1 picked), 40 散装砂糖橘 (weighed, 1) and 43 红富士苹果 (3, order of 饿了么).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PickingGoodsTest {

    /**
     * The batch code openBatch launches and orderItems matches against orderBatchCode.
     */
    private static final String BATCH = "PC202406010001";

    private BackendServer server;
    /**
     * The picking screen built by openBatch; null until openBatch runs.
     */
    private CreateClassActivity pick;
    /**
     * The goods list of the picking screen (rv_right), read by row, rowWhen and item-count waits.
     */
    private RecyclerView goods;

    @Before
    public void setUp() throws Exception {
        // Started per test so each test can edit fresh sample data.
        server = Harness.backend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void typedCodeAndScanPickTheOpenRowsOfTheSku() {
        openBatch();
        typeCode("6931234500011", EditorInfo.IME_ACTION_DONE);
        // 4 open = 1 left on row 39 (2 asked, 1 picked) + 3 on row 43; 5 total = 2 + 3.
        Dialog dialog = waitForDialog(ConfirmGoodsDialog.class, null);
        assertEquals("4", text(dialog, R.id.tv_batch_wait_pick_count));
        assertEquals("5", text(dialog, R.id.tv_batch_total_pick_count));
        // The count starts at the open amount, and the add button does not raise it past 4.
        assertEquals("4", text(dialog, R.id.tv_count));
        dialog.findViewById(R.id.iv_add).performClick();
        assertEquals("4", text(dialog, R.id.tv_count));
        dialog.findViewById(R.id.iv_reduce).performClick();
        assertEquals("3", text(dialog, R.id.tv_count));
        ((EditText) dialog.findViewById(R.id.tv_count)).setText("2");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // 2 go to the oldest row first: row 39 takes its 1 open, row 43 the other
        Harness.waitUntil(() -> num(item(43), "actualQuantity") == 1);
        // Row 39 reaches its asked 2 while row 43 is still short, so no finished toast shows yet.
        assertEquals(2, num(item(39), "actualQuantity"));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Row 0 is row 39; its sold-out button goes away once the row is fully picked.
        rowWhen(0, v -> v.findViewById(R.id.tv_stock_out).getVisibility() == View.GONE);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pick.findViewById(R.id.iv_search).performClick();
        // Peeked, not taken, so deliverScan can take the same intent next.
        Intent scan = shadowOf(pick).peekNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The product's own code rather than its barcode, scanned through the capture screen.
        deliverScan(pick, "100101");
        // The previous dialog is passed so the wait ends only when a new one appears.
        Dialog second = waitForDialog(ConfirmGoodsDialog.class, dialog);
        // Only row 43's remaining 2 are open now.
        assertEquals("2", text(second, R.id.tv_batch_wait_pick_count));
        second.findViewById(R.id.tv_confirm).performClick();
        // Confirming the last 2 finishes the SKU, and this toast appears.
        Harness.waitUntil(() -> "红富士苹果 已拣完！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, num(item(43), "actualQuantity"));
        rowWhen(2, v -> v.findViewById(R.id.tv_stock_out).getVisibility() == View.GONE);
    }

    @Test
    public void codesThatCannotBePickedGiveTheirMessages() {
        openBatch();
        // A blank code opens no dialog and shows no toast.
        typeCode("  ", EditorInfo.IME_ACTION_DONE);
        Harness.settle(pick);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        // a code the store does not know: the backend's message
        typeCode("6900000000000", EditorInfo.IME_ACTION_DONE);
        // The backend's message with the code appended.
        Harness.waitUntil(() -> "未找到该商品：6900000000000".equals(ShadowToast.getTextOfLatestToast()));

        // 西红柿 is in 蔬菜, not in the category shown
        typeCodeByEnter("6931234500110");
        Harness.waitUntil(() -> "商品不在该分类内！".equals(ShadowToast.getTextOfLatestToast()));

        // Reset so the next wait cannot match the previous toast.
        ShadowToast.reset();
        ((RecyclerView) pick.findViewById(R.id.rv_left)).findViewHolderForAdapterPosition(1).itemView.performClick();
        rowWhen(0, v -> Harness.visibleTexts(v).contains("西红柿(约500g/份)"));
        // IME_ACTION_SEND is handled like DONE.
        typeCode("6931234500110", EditorInfo.IME_ACTION_SEND);
        Harness.waitUntil(() -> "该商品不需要继续拣货！".equals(ShadowToast.getTextOfLatestToast()));

        typeCode("6931234500127", EditorInfo.IME_ACTION_DONE);
        Dialog dialog = waitForDialog(ConfirmGoodsDialog.class, null);
        ((EditText) dialog.findViewById(R.id.tv_count)).setText("");
        // An empty count is refused and the dialog stays open.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入有效的库存数量！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // a typed count above the open amount is refused like a blank one
        ShadowToast.reset();
        ((EditText) dialog.findViewById(R.id.tv_count)).setText("99");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入有效的库存数量！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void soldOutIsSavedAndShownOnTheRow() {
        openBatch();
        // Row 1 is the weighed row 40, still showing its sold-out button.
        assertTrue(Harness.visibleTexts(row(1)).containsAll(Arrays.asList("散装砂糖橘(称重)", "缺货")));
        row(1).findViewById(R.id.tv_stock_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Harness.visibleTexts(confirm.getWindow().getDecorView()).contains("请确认是否保存缺货。"));
        // The confirm button of the save-sold-out dialog.
        confirm.findViewById(com.module.module_public.R.id.tv_confirm_confirm).performClick();
        Harness.waitUntil(() -> "保存缺货成功".equals(ShadowToast.getTextOfLatestToast()));
        // dataType 5 is what the server stores for a saved sold-out row.
        assertEquals(5, num(item(40), "dataType"));
        // The button text changes to 修改 once the list is redrawn.
        rowWhen(1, v -> Harness.visibleTexts(v).contains("修改"));
        ImageView state = row(1).findViewById(R.id.iv_pick_state);
        assertEquals(R.mipmap.ic_stock_out, shadowOf(state.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void replacingGoodsSavesTheExchangeAndReloads() {
        // Row 39 is marked sold out before the screen opens, so its button already reads 修改.
        item(39).addProperty("dataType", 5);
        openBatch();
        Activity replace = openChoice(0, ReplaceGoodsActivity.class, false);
        List<String> texts = Harness.settle(replace);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("商品替换", "保存", "红富士苹果(约500g/份)", "(原商品)",
                "×2", "可换货商品总价范围：20.64～30.96元")));

        EditText code = replace.findViewById(R.id.et_code);
        code.setText("6931234500028");
        // SEND submits the code on the replace screen too.
        code.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Dialog dialog = waitForDialog(ReplaceGoodsDialog.class, null);
        assertTrue(Harness.visibleTexts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("烟台苹果(约500g/份)", "1", "总价：13.90元")));
        dialog.findViewById(R.id.iv_add).performClick();
        // Two units at 13.90 give 27.80.
        assertEquals("总价：27.80元", text(dialog, R.id.tv_goods_total_price));
        dialog.findViewById(R.id.tv_confirm).performClick();
        RecyclerView list = replace.findViewById(R.id.rv_replace_goods);
        // One row appears in the replacement list after confirming.
        Harness.waitUntilWithClock(() -> list.getChildCount() == 1);
        texts = Harness.settle(replace);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("(换货商品)", "已换货商品总价：27.80元")));

        // 27.80 is within 20.64 to 30.96, so saving goes through.
        save(replace);
        Harness.waitUntil(replace::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // 10001 is the result code the child returns on success.
        assertEquals(10001, shadowOf(replace).getResultCode());
        // The original row becomes dataType 3 and a new row is appended to the first order.
        assertEquals(3, num(item(39), "dataType"));
        JsonObject added = lastItemOf(0);
        assertEquals("SKU1002", added.get("sourceSkuId").getAsString());
        // The new row has dataType 1, quantity 2 and actual quantity 2.
        assertEquals(Arrays.asList(1, 2, 2), Arrays.asList(num(added, "dataType"), num(added, "quantity"), num(added, "actualQuantity")));

        returnToPicking(replace);
        // 4 rows after reload: the three category rows plus the added one.
        Harness.waitUntil(() -> goods.getAdapter().getItemCount() == 4);
        assertTrue(Harness.visibleTexts(row(2)).containsAll(Arrays.asList("烟台苹果(约500g/份)", "×2")));
        // The replaced original row shows the gray exchange icon.
        assertEquals(R.mipmap.ic_change_goods_gray, shadowOf(((ImageView) row(0).findViewById(R.id.iv_pick_state)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void replacementTotalIsHeldToTheExchangeRange() {
        item(39).addProperty("dataType", 5);
        openBatch();
        Activity replace = openChoice(0, ReplaceGoodsActivity.class, false);
        Harness.settle(replace);
        // Saving with no replacement added is refused.
        save(replace);
        assertEquals("还没有添加换货商品", ShadowToast.getTextOfLatestToast());

        // 1 × 13.90 is below 20.64; then 3 more would pass 30.96
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        replace.findViewById(R.id.iv_search).performClick();
        deliverScan(replace, "100102");
        Dialog first = waitForDialog(ReplaceGoodsDialog.class, null);
        // Confirming one unit leaves the total at 13.90, below the range.
        first.findViewById(R.id.tv_confirm).performClick();
        save(replace);
        assertEquals("已换货商品总价不在换货价格区间内", ShadowToast.getTextOfLatestToast());

        replace.findViewById(R.id.iv_search).performClick();
        deliverScan(replace, "100102");
        Dialog second = waitForDialog(ReplaceGoodsDialog.class, first);
        // Two adds make the dialog 3 units; with the 1 already added that is 4 × 13.90 = 55.60.
        second.findViewById(R.id.iv_add).performClick();
        second.findViewById(R.id.iv_add).performClick();
        second.findViewById(R.id.tv_confirm).performClick();
        Harness.settle(replace);
        assertEquals("换货商品总价不能超过原商品总价", ShadowToast.getTextOfLatestToast());
        // The rejected addition is not kept: the total stays 13.90 and the screen stays open.
        assertTrue(Harness.visibleTexts(replace.getWindow().getDecorView()).contains("已换货商品总价：13.90元"));
        assertFalse(replace.isFinishing());
        // The original row is still marked sold out after both refusals.
        assertEquals(5, num(item(39), "dataType"));
    }

    @Test
    public void returningGoodsSplitsOffTheReturnedCount() {
        // Both rows get status 1 before opening.
        item(39).addProperty("status", 1);
        item(43).addProperty("status", 1);
        openBatch();
        // row 43 belongs to an order of 饿了么
        row(2).findViewById(R.id.tv_stock_out).performClick();
        // true picks the 商品退货 (confirm) button.
        choose(true);
        assertEquals("饿了么订单暂不支持退货", ShadowToast.getTextOfLatestToast());
        // Nothing was started, since the return was refused for that order.
        assertNull(shadowOf(pick).getNextStartedActivityForResult());

        Activity back = openChoice(0, BackGoodsActivity.class, true);
        List<String> texts = Harness.settle(back);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("商品退货", "红富士苹果(约500g/份)", "退货数量", "1", "确认退货")));
        // The return count starts at 1; two adds stop at 2.
        back.findViewById(R.id.iv_add).performClick();
        back.findViewById(R.id.iv_add).performClick();
        assertEquals("2", text(back, R.id.tv_actual_count));
        // Two reduces stop at 1, the least that can be returned.
        back.findViewById(R.id.iv_reduce).performClick();
        back.findViewById(R.id.iv_reduce).performClick();
        assertEquals("1", text(back, R.id.tv_actual_count));
        back.findViewById(R.id.tv_submit_back_goods).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Harness.visibleTexts(confirm.getWindow().getDecorView()).contains("确认退货？"));
        confirm.findViewById(com.module.module_public.R.id.tv_confirm_confirm).performClick();
        Harness.waitUntil(back::isFinishing);
        assertEquals("红富士苹果退货成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(10001, shadowOf(back).getResultCode());
        // Row 39 keeps 1 of its 2, and the returned 1 is split off as a new row.
        assertEquals(1, num(item(39), "quantity"));
        JsonObject returned = lastItemOf(0);
        // The split row has dataType 2 and quantity 1.
        assertEquals(Arrays.asList(2, 1), Arrays.asList(num(returned, "dataType"), num(returned, "quantity")));

        returnToPicking(back);
        // 4 rows after reload, the returned row included.
        Harness.waitUntil(() -> goods.getAdapter().getItemCount() == 4);
        assertTrue(Harness.visibleTexts(row(0)).contains("×1"));
        // The returned row at position 2 shows the refund icon.
        assertEquals(R.mipmap.ic_refund, shadowOf(((ImageView) row(2).findViewById(R.id.iv_pick_state)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void changingThePickedQuantitySavesIt() {
        openBatch();
        Activity detail = openDetail(0);
        List<String> texts = Harness.settle(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("商品详情", "保存拣货", "拣货数量", "红富士苹果(约500g/份)", "2")));
        detail.findViewById(R.id.iv_add).performClick();
        // An add leaves the count at 2.
        assertEquals("2", text(detail, R.id.tv_actual_count));
        detail.findViewById(R.id.iv_reduce).performClick();
        // Two reduces from 2 stop at 1.
        detail.findViewById(R.id.iv_reduce).performClick();
        assertEquals("1", text(detail, R.id.tv_actual_count));
        detail.findViewById(R.id.iv_add).performClick();
        save(detail);
        Harness.waitUntil(detail::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10001, shadowOf(detail).getResultCode());
        // The saved actual quantity is 2 after the final add.
        assertEquals(2, num(item(39), "actualQuantity"));

        returnToPicking(detail);
        // Row 39 is now complete, so its sold-out button is hidden.
        rowWhen(0, v -> v.findViewById(R.id.tv_stock_out).getVisibility() == View.GONE);
    }

    @Test
    public void weightIsTypedOrReadFromTheScannedScaleCode() {
        openBatch();
        Activity detail = openDetail(1);
        List<String> texts = Harness.settle(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("商品详情", "保存", "散装砂糖橘(称重)", "实际重量：", "0.0")));
        EditText weight = detail.findViewById(R.id.et_weight);
        // A blank weight is refused.
        weight.setText(" ");
        detail.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请输入有效的实际重量", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A zero weight is refused too.
        weight.setText("0");
        detail.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请输入有效的实际重量", ShadowToast.getTextOfLatestToast());

        // the weight row's scan control opens the scan screen, whose code comes back to the scale check
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        detail.findViewById(R.id.iv_scan_weight).performClick();
        // An ordinary barcode is refused as a weight code.
        deliverScan(detail, "6931234500011");
        Harness.waitUntil(() -> "请录入相同的称重商品！".equals(ShadowToast.getTextOfLatestToast()));
        // the scale's code of this product: 01250 g
        detail.findViewById(R.id.iv_scan_weight).performClick();
        // Each scan needs a fresh click, since each result takes its own started intent.
        deliverScan(detail, "2100105012503");
        // 1250 g / 1000 = 1.25 in the weight field.
        Harness.waitUntil(() -> "1.25".equals(weight.getText().toString()));
        save(detail);
        Harness.waitUntil(detail::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(10001, shadowOf(detail).getResultCode());
        // Saving stores weight 1.25, actual quantity 1 and sorted true on row 40.
        assertEquals(1.25, item(40).get("weight").getAsDouble(), 0);
        assertEquals(1, num(item(40), "actualQuantity"));
        assertTrue(item(40).get("sorted").getAsBoolean());

        returnToPicking(detail);
        rowWhen(1, v -> v.findViewById(R.id.tv_stock_out).getVisibility() == View.GONE);
    }

    @Test
    public void productDetailsAndExchangeDetails() {
        // row 39 was replaced by 2 烟台苹果 (row 81)
        item(39).addProperty("dataType", 3);
        // Row 39 points at the exchange row 81 through exchangeItemIds.
        item(39).add("exchangeItemIds", JsonParser.parseString("[81]"));
        // Row 81 is added to the first order as a sorted row for SKU1002, quantity 2.
        orderItems(0).add(JsonParser.parseString(
                "{\"id\": 81, \"sourceSkuId\": \"SKU1002\", \"quantity\": 2, \"actualQuantity\": 2, \"dataType\": 1, \"sorted\": true}"));
        openBatch();
        // 4 rows once the exchange row is shown.
        Harness.waitUntil(() -> goods.getAdapter().getItemCount() == 4);

        // Row 2 is the exchange row; a long press opens its details.
        row(2).performLongClick();
        Dialog dialog = waitForDialog(GoodsDetailDialog.class, null);
        List<String> texts = Harness.visibleTexts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("烟台苹果(约500g/份)", "(换货)", "品类：新鲜水果",
                "条码：6931234500028", "编码：100102", "单价：13.9元", "×2")));

        Activity detail = openDetail(0);
        texts = Harness.settle(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("商品换货详情", "红富士苹果(约500g/份)", "(原商品)",
                "烟台苹果(约500g/份)", "(换货商品)")));
        // The exchange details have no save button.
        assertFalse(texts.contains("保存"));
        RecyclerView exchange = detail.findViewById(R.id.rv_replace_goods);
        assertEquals(1, exchange.getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in and opens the batch's picking screen with the intent CreateClassActivity.Launcher builds. */
    private void openBatch() {
        ActivityController<MainActivity> home = Harness.startHome();
        // The shown fragment is passed to the launcher as the caller.
        Fragment shown = home.get().getSupportFragmentManager().findFragmentById(R.id.fragment);
        // 101 is the request code the intent is launched with.
        CreateClassActivity.Launcher.startByBatch(shown, home.get(), BATCH, 101);
        // Taken from the home activity's recorded starts, then used to build the picking screen.
        Intent intent = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        // Reset so toasts and dialogs from sign-in are not seen by the tests.
        ShadowToast.reset();
        ShadowDialog.reset();
        pick = Robolectric.buildActivity(CreateClassActivity.class, intent).setup().get();
        goods = pick.findViewById(R.id.rv_right);
        // At least three rows means the first category has loaded.
        Harness.waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() >= 3);
        // Each start recorded during setup is discarded.
        while (shadowOf(pick).getNextStartedActivityForResult() != null) {
            // only what the picking screen starts from here on
        }
    }

    private void typeCode(String text, int action) {
        EditText code = pick.findViewById(R.id.et_code);
        code.setText(text);
        // onEditorAction runs the field's action handler with the given action.
        code.onEditorAction(action);
    }

    private void typeCodeByEnter(String text) {
        EditText code = pick.findViewById(R.id.et_code);
        code.setText(text);
        // Only the key-down event is sent.
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Takes the scan the activity started (CaptureActivity), types the code there and returns its result. */
    private static void deliverScan(Activity activity, String text) {
        // Taken from the queue, so the next scan needs a new start.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        assertTrue(Harness.visibleTexts(capture.getWindow().getDecorView()).contains("请对准条码"));
        ((EditText) capture.findViewById(com.module.module_public.R.id.et_capture_code)).setText(text);
        capture.findViewById(com.module.module_public.R.id.btn_capture_confirm).performClick();
        // Delivers the capture screen's result to the activity that started it.
        shadowOf(activity).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** 修改 on the row, then 商品替换 (cancel button) or 商品退货 (confirm button); builds the screen it starts. */
    private Activity openChoice(int position, Class<? extends Activity> screen, boolean returnGoods) {
        row(position).findViewById(R.id.tv_stock_out).performClick();
        choose(returnGoods);
        return started(screen);
    }

    private void choose(boolean returnGoods) {
        Dialog choice = ShadowDialog.getLatestDialog();
        List<String> texts = Harness.visibleTexts(choice.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("请选择修改方式", "商品替换", "商品退货")));
        // Confirm means return, cancel means replace.
        choice.findViewById(returnGoods ? com.module.module_public.R.id.tv_confirm_confirm
                : com.module.module_public.R.id.tv_confirm_cancel).performClick();
        Harness.settle(pick);
    }

    private Activity openDetail(int position) {
        row(position).findViewById(R.id.tv_detail).performClick();
        return started(GoodsDetailActivity.class);
    }

    private <T extends Activity> T started(Class<T> screen) {
        // Peeked so returnToPicking can later take the same intent.
        ShadowActivity.IntentForResult next = shadowOf(pick).peekNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next.intent).setup().get();
    }

    /** The title's right button (保存 / 保存拣货), then 确定 in the confirm dialog it opens. */
    private static void save(Activity activity) {
        activity.findViewById(R.id.tv_title_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's confirm button.
        confirm.findViewById(com.module.module_public.R.id.tv_confirm_confirm).performClick();
        Harness.settle(activity);
    }

    /** Hands the finished child's result to the picking screen, as the system does. */
    private void returnToPicking(Activity child) {
        ShadowActivity.IntentForResult started = shadowOf(pick).getNextStartedActivityForResult();
        // Delivers the child's result to the picking screen, which reloads.
        shadowOf(pick).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static Dialog waitForDialog(Class<? extends Dialog> type, Dialog previous) {
        // A dialog is matched only if it has the type and is not the one passed in.
        Harness.waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog() != previous);
        return ShadowDialog.getLatestDialog();
    }

    /** The laid-out row of the goods list (scrolled to first). */
    private View row(int position) {
        return rowWhen(position, v -> true);
    }

    /** The laid-out row once the condition holds for it (rows are redrawn after a reload). */
    private View rowWhen(int position, Predicate<View> condition) {
        // Each poll checks again; the list is scrolled only while the row has no holder.
        Harness.waitUntilWithClock(() -> {
            RecyclerView.ViewHolder holder = goods.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                goods.scrollToPosition(position);
            }
            return holder != null && condition.test(holder.itemView);
        });
        return goods.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The goods rows of the batch's first (index 0) or second order. */
    private JsonArray orderItems(int index) {
        for (JsonElement o : server.data().getAsJsonArray("orders")) {
            JsonObject order = o.getAsJsonObject();
            // index counts down over the batch's orders, e.g. 1 skips the first match and returns
            // the second.
            if (order.has("orderBatchCode") && BATCH.equals(order.get("orderBatchCode").getAsString()) && index-- == 0) {
                return order.getAsJsonArray("sortOrderItemList");
            }
        }
        throw new AssertionError("no order " + index);
    }

    private JsonObject lastItemOf(int order) {
        JsonArray items = orderItems(order);
        // The last row is the one most recently appended to that order.
        return items.get(items.size() - 1).getAsJsonObject();
    }

    /** A goods row of the stand-in's orders by id. */
    private JsonObject item(int id) {
        for (JsonElement o : server.data().getAsJsonArray("orders")) {
            for (JsonElement i : o.getAsJsonObject().getAsJsonArray("sortOrderItemList")) {
                // Rows of every order are searched, batch or not.
                if (i.getAsJsonObject().get("id").getAsInt() == id) return i.getAsJsonObject();
            }
        }
        throw new AssertionError("no item " + id);
    }

    private static int num(JsonObject o, String key) {
        // A missing key reads as 0, e.g. a row with no actualQuantity gives 0.
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }
}
