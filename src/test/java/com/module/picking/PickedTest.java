/*
 * Robolectric tests that drive the home activity to the 已拣货 sub-tab and check its rows, counts,
 * paging and long-press popup, then select rows and print them, checking what each printer
 * receiver gets. setUp starts a BackendServer through Harness.backend and a NetPrinterStandIn on a
 * free port, and clears the Bluetooth and built-in receivers; tearDown stops the server and the
 * network printer. Printing tests call printSettings on the home activity before openPicked, so 我的
 * holds the paper width, the printer switch and the network printer's address when 打印 is tapped.
 * openPicked, row and swipe look up the fragment and its views again on each call.
 */
package com.module.picking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.library.base.net.response.bean.GoodsBean;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.ui.activity.KotlinTestActivity;
import com.module.picking.mvp.ui.activity.MainActivity;
import com.module.picking.mvp.ui.dialog.OrderDetailDialog;
import com.module.picking.mvp.ui.fragment.PickedFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.backend.BackendServer;
import standin.printer.BluetoothPrinterStandIn;
import standin.printer.BuiltInPrinterStandIn;
import standin.printer.NetPrinterStandIn;
import standin.printer.NewlandN910PrinterStandIn;

/**
 * J25 picked orders list, J26 selecting and printing them (with the print settings of 我的), J31 the printer
 * test screen. The sample data's clerk has finished SO2406010018..20 and cancelled SO2406010021..22; the list
 * shows them newest first: 22, 21 (cancelled), 20, 19, 18 (picked).
 */
@RunWith(RobolectricTestRunner.class)
public class PickedTest {

    /**
     * Backend whose JSON data tests may edit before the screen loads it; started fresh for each
     * test.
     */
    private BackendServer server;
    /**
     * Network printer receiver; printSettings writes its host and port into 我的, which is how the
     * app's tickets reach it.
     */
    private NetPrinterStandIn printer;

    @Before
    public void setUp() throws Exception {
        server = Harness.backend();
        // Port 0 lets the system choose a free port, so the real port is read back later through
        // printer.port().
        printer = NetPrinterStandIn.start(0);
        // These receivers are shared across tests, unlike the per-test server, so text from an
        // earlier test is cleared here before it can satisfy a later check.
        BluetoothPrinterStandIn.clear();
        BuiltInPrinterStandIn.getInstance().clear();
        NewlandN910PrinterStandIn.getInstance().clear();
    }

    @After
    public void tearDown() {
        // Stopped after each test so its port and connections do not carry into the next one.
        printer.stop();
        server.stop();
    }

    /** J25: 拣货任务 → 已拣货 lists the finished and cancelled orders with counts, times, marks and the popup. */
    @Test
    public void pickedSubTabListsFinishedOrders() {
        PickedFragment picked = openPicked(Harness.startHome().get());

        List<String> texts = Harness.visibleTexts(picked.getView());
        // The full list of visible texts is the failure message, so a changed label shows what was
        // there instead.
        assertTrue(texts.toString(), texts.contains("已拣货：3单"));
        assertTrue(texts.contains("已取消：2单"));
        // Newest first: position 0 is the last cancelled order, 22, and positions 2 to 4 are the
        // picked 20, 19 and 18.
        assertEquals("SO2406010022", picked.getData().get(0).getSortOrderCode());
        List<String> row = Harness.visibleTexts(row(picked, 2));
        assertTrue(row.toString(), row.contains("开始时间：2024-06-01 05:30:00") && row.contains("结束时间：2024-06-01 05:45:00"));
        View cancelled = row(picked, 0);
        // A cancelled row hides its check mark (INVISIBLE keeps its space) and shows the
        // pick-state image instead.
        assertEquals(View.INVISIBLE, cancelled.findViewById(R.id.iv_checked_state).getVisibility());
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.iv_pick_state).getVisibility());
        assertEquals(View.VISIBLE, row(picked, 2).findViewById(R.id.iv_checked_state).getVisibility());

        // The dialog opens asynchronously after a long press, so the test waits for it before
        // reading the latest dialog.
        row(picked, 2).performLongClick();
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OrderDetailDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup is matched to the row by that row's source order number appearing in its text.
        String orderNo = picked.getData().get(2).getSourceOrderCode();
        assertTrue(popup.isShowing() && Harness.visibleTexts(popup.getWindow().getDecorView()).toString().contains(orderNo));
    }

    /** J25: ten a page; pulling up appends the next page and the counts cover the whole list. */
    @Test
    public void loadMoreAppendsTheNextPage() {
        // Orders are added to the server data before the screen opens, so the very first request
        // already sees them.
        JsonArray orders = server.data().getAsJsonArray("orders");
        for (int i = 0; i < 12; i++) {
            // Codes SO2406019910 to SO2406019921; each is finished after every sample order, so
            // all twelve sort ahead of the sample ones.
            orders.add(finishedOrder("SO24060199" + (10 + i)));
        }
        PickedFragment picked = openPicked(Harness.startHome().get());
        // The first page holds ten of the 17 orders, all of them new picked ones, so the picked
        // count reads 10.
        assertEquals(10, picked.getData().size());
        assertTrue(Harness.visibleTexts(picked.getView()).contains("已拣货：10单"));

        // autoLoadMore reports true once loading has started.
        assertTrue(swipe(picked).autoLoadMore());
        // 17 = 12 added + 5 sample orders; waiting for RefreshState.None makes sure the counts
        // have been redrawn too.
        Harness.waitUntilWithClock(() -> picked.getData().size() == 17 && swipe(picked).getState() == RefreshState.None);
        List<String> texts = Harness.visibleTexts(picked.getView());
        // 15 = 12 added + 3 sample picked orders; the 2 cancelled ones only arrive with the second
        // page.
        assertTrue(texts.toString(), texts.contains("已拣货：15单"));
        assertTrue(texts.contains("已取消：2单"));
    }

    /** J26: with 80 mm and the network printer set in 我的, two tapped rows print both tickets on the printer. */
    @Test
    public void twoSelectedOrdersPrintOnTheNetworkPrinter() throws Exception {
        MainActivity home = Harness.startHome().get();
        // Settings are made before the list opens, on the same home activity.
        printSettings(home, R.id.rb_mine_print_80, R.id.sw_mine_net_print);
        PickedFragment picked = openPicked(home);

        // Taps toggle selection; rows 2 and 4 are orders 20 and 18, leaving 19 in between
        // unselected.
        row(picked, 2).performClick();
        row(picked, 4).performClick();
        picked.getView().findViewById(R.id.tv_print_picked_footer_view).performClick();

        // Waits up to ten seconds for the first connection before reading what was sent.
        assertTrue(printer.awaitConnections(1, 10_000));
        String ticket = printer.receivedText();
        for (int i : new int[]{2, 4}) {
            OrderBean order = picked.getData().get(i);
            assertTrue(ticket, ticket.contains("拣货单号：" + order.getSortOrderCode()));
            assertTrue(ticket.contains("订单号：" + order.getSourceOrderCode()));
            assertTrue(ticket.contains("#" + order.getThirdOrderSequence()));
            assertTrue(ticket.contains("客户：" + order.getReceiverName()));
            for (GoodsBean goods : order.getSortOrderItemList()) {
                // The ticket shows the price divided by 100 with two decimals, e.g. 1390 becomes
                // "13.90", followed by four spaces and the quantity.
                String price = String.format(Locale.US, "%.2f", goods.getPrice() / 100);
                assertTrue(ticket.contains(goods.getName()) && ticket.contains(price + "    x" + goods.getQuantity()));
            }
        }
        // Row 3 was not tapped, so its order must not appear on the ticket.
        assertFalse(ticket.contains(picked.getData().get(3).getSortOrderCode()));
        // A 48-dash separator line marks the 80 mm layout.
        assertTrue("80 mm lines", ticket.contains(repeat('-', 48)));
    }

    /** J26: 全选 checks every picked row (not the cancelled ones); with Bluetooth on they print to the paired printer. */
    @Test
    public void selectAllPrintsOverBluetooth() {
        // Permissions come first, before the adapter is enabled and the device paired.
        grantBluetooth();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The paired device has the IMAGING major class, as printers do, and is the only bonded
        // device.
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setBluetoothClass(imagingDeviceClass());
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        MainActivity home = Harness.startHome().get();
        printSettings(home, R.id.rb_mine_print_58, R.id.sw_mine_print_ticket);
        PickedFragment picked = openPicked(home);

        picked.getView().findViewById(R.id.ll_select_all_picked_footer_view).performClick();
        // 全选 checks the footer icon and each picked row; row 3 is checked here without being
        // tapped.
        assertEquals(R.mipmap.ic_checked, iconOf(picked.getView().findViewById(R.id.iv_select_all_picked_footer_view)));
        assertEquals(R.mipmap.ic_checked, iconOf(row(picked, 3).findViewById(R.id.iv_checked_state)));
        picked.getView().findViewById(R.id.tv_print_picked_footer_view).performClick();

        // Waits until the first order arrives, then reads the whole text received so far on that
        // address.
        Harness.waitUntil(() -> BluetoothPrinterStandIn.receivedText("00:11:22:33:44:55").contains("SO2406010018"));
        String ticket = BluetoothPrinterStandIn.receivedText("00:11:22:33:44:55");
        assertTrue(ticket.contains("SO2406010019") && ticket.contains("SO2406010020"));
        // Cancelled orders 21 and 22 are left out even with 全选.
        assertFalse(ticket.contains("SO2406010021") || ticket.contains("SO2406010022"));
        // The 58 mm layout has no run of 33 dashes, which tells it apart from the 80 mm ticket.
        assertFalse("58 mm lines", ticket.contains(repeat('-', 33)));
    }

    /** J26: 打印 refuses with nothing selected, and without a paper width it toasts and sends nothing. */
    @Test
    public void printNeedsASelectionAndAPaperWidth() throws Exception {
        MainActivity home = Harness.startHome().get();
        // Width 0 makes printSettings skip the paper width, so only the printer switch and address
        // are set.
        printSettings(home, 0, R.id.sw_mine_net_print);
        PickedFragment picked = openPicked(home);
        View print = picked.getView().findViewById(R.id.tv_print_picked_footer_view);

        print.performClick();
        // The selection check runs first, before paper width is looked at.
        assertEquals("请先选中订单！", Harness.latestToast());

        row(picked, 2).performClick();
        print.performClick();
        // Runs pending main-looper work so the toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还没有设置打印纸宽度！", Harness.latestToast());
        // A short 500 ms wait is enough to show no connection was made.
        assertFalse(printer.awaitConnections(1, 500));
    }

    /** J26: SUNMI and Newland N910 terminals print on their built-in printer, with no paper width set. */
    @Test
    public void builtInPrintersByDeviceModel() {
        // Only the manufacturer is set here; the print goes to the built-in printer though no
        // paper width was set.
        ShadowBuild.setManufacturer("SUNMI");
        PickedFragment picked = openPicked(Harness.startHome().get());
        row(picked, 2).performClick();
        View print = picked.getView().findViewById(R.id.tv_print_picked_footer_view);
        String code = picked.getData().get(2).getSortOrderCode();

        print.performClick();
        assertTrue(BuiltInPrinterStandIn.getInstance().printedTexts().toString().contains(code));

        // Row 2 stays selected, so the second tap prints the same order, now on the N910 receiver.
        ShadowBuild.setManufacturer("newland");
        ShadowBuild.setModel("N910");
        print.performClick();
        assertTrue(NewlandN910PrinterStandIn.getInstance().printedTexts().toString().contains(code));
    }

    /** J26: with Bluetooth printing on but no printer paired, 打印 asks to connect one. */
    @Test
    public void bluetoothWithoutAPairedPrinterAsksToConnect() {
        grantBluetooth();
        // Bluetooth is enabled but no device is bonded, so there is no printer to send to.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity home = Harness.startHome().get();
        printSettings(home, R.id.rb_mine_print_58, R.id.sw_mine_print_ticket);
        PickedFragment picked = openPicked(home);

        row(picked, 2).performClick();
        picked.getView().findViewById(R.id.tv_print_picked_footer_view).performClick();

        Harness.waitUntil(() -> "请先连接设备！".equals(Harness.latestToast()));
    }

    /** J26: a refresh replaces the list, so a row checked before it never prints another order after it. */
    @Test
    public void refreshDropsTheSelection() throws Exception {
        MainActivity home = Harness.startHome().get();
        printSettings(home, R.id.rb_mine_print_80, R.id.sw_mine_net_print);
        PickedFragment picked = openPicked(home);
        row(picked, 2).performClick();

        // An extra finished order makes the refreshed list differ from the one the selection was
        // made on.
        server.data().getAsJsonArray("orders").add(finishedOrder("SO2406019999"));
        assertTrue(swipe(picked).autoRefresh());
        // 6 = 5 sample orders + 1 added; the old selection must not survive the replaced list.
        Harness.waitUntilWithClock(() -> picked.getData().size() == 6 && swipe(picked).getState() == RefreshState.None);
        picked.getView().findViewById(R.id.tv_print_picked_footer_view).performClick();

        // The selection-empty toast shows the checked row was dropped, and no connection follows.
        assertEquals("请先选中订单！", Harness.latestToast());
        assertFalse(printer.awaitConnections(1, 500));
    }

    /**
     * J31: with fresh settings the printer test screen's button prints its sample order on the print settings'
     * default network printer (127.0.0.1:9100), and the screen stores no address.
     */
    @Test
    public void printerTestScreenPrintsItsSampleOrder() throws Exception {
        // A receiver on the fixed port 9100, where the print settings' default address points.
        NetPrinterStandIn atDefault = NetPrinterStandIn.start(9100);
        try {
            // Built straight from Robolectric, without the home activity, so no printer settings
            // were saved beforehand.
            KotlinTestActivity screen = Robolectric.buildActivity(KotlinTestActivity.class).setup().get();

            screen.findViewById(R.id.button1).performClick();

            assertTrue(atDefault.awaitConnections(1, 10_000));
            String ticket = atDefault.receivedText();
            assertTrue(ticket, ticket.contains("拣货单号：941591264978065005394298"));
            assertTrue(ticket.contains("山西富士2222") && ticket.contains("客户：李小红"));
            // After printing, neither address key exists, so the screen used the default without
            // writing it.
            assertFalse(SPUtils.getInstance().contains("NET_PRINT_IP"));
            assertFalse(SPUtils.getInstance().contains("NET_PRINT_PORT"));
        } finally {
            // Stopped in finally so port 9100 is freed even when an assertion fails.
            atDefault.stop();
        }
    }

    // ------------------------------------------------------------------ helpers

    /** A finished order of the clerk, finished after every sample order (so listed first), as a copy of SO2406010018. */
    private JsonObject finishedOrder(String code) {
        // Scans the orders for SO2406010018 and copies it, so its customer and goods are reused.
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("SO2406010018".equals(o.get("sortOrderCode").getAsString())) {
                // deepCopy keeps the copy's changes out of the original order.
                JsonObject copy = o.deepCopy();
                copy.addProperty("sortOrderCode", code);
                // The seconds come from the code's last two digits, e.g. SO2406019910 gives
                // 09:00:10, so later codes finish later.
                copy.addProperty("sortFinishTime", "2024-06-02 09:00:" + code.substring(code.length() - 2));
                return copy;
            }
        }
        // Reached only when the sample data lacks that order.
        throw new AssertionError("no SO2406010018");
    }

    /** Home → 我的: taps the paper width (0: none) and switches the printer on; the network printer is the stand-in. */
    private void printSettings(MainActivity home, int width, int printerSwitch) {
        View mine = openMine(home);
        // 0 is not a view id here; it means no paper width is tapped.
        if (width != 0) {
            mine.findViewById(width).performClick();
        }
        // The printer switch is tapped before the address is typed and saved.
        mine.findViewById(printerSwitch).performClick();
        ((EditText) mine.findViewById(R.id.et_mine_net_ip)).setText(printer.host());
        ((EditText) mine.findViewById(R.id.et_mine_net_port)).setText(String.valueOf(printer.port()));
        // The save button stores the typed host and port.
        mine.findViewById(R.id.btn_mine_net_save).performClick();
    }

    private static View openMine(MainActivity home) {
        home.findViewById(R.id.rb_mine).performClick();
        Harness.settle(home);
        // The root view of a 我的 control is the window's root, so later lookups reach every control
        // of that page.
        return home.findViewById(R.id.rg_mine_print_size).getRootView();
    }

    /** Home → tab 拣货任务 → sub-tab 已拣货, waiting until the first page is shown. */
    private static PickedFragment openPicked(MainActivity home) {
        // Tab, then a settle, then the sub-tab, since the sub-tab text only exists once the task
        // page is shown.
        home.findViewById(R.id.rb_picking_task).performClick();
        Harness.settle(home);
        Harness.findText(home.getWindow().getDecorView(), "已拣货").performClick();
        // find is called afresh in each check because the fragment may not be added yet; the wait
        // ends when its first page is shown and refreshing has stopped.
        Harness.waitUntilWithClock(() -> find(home) != null && find(home).getView() != null
                && !find(home).getData().isEmpty() && swipe(find(home)).getState() == RefreshState.None);
        Harness.settle(home);
        return find(home);
    }

    private static PickedFragment find(FragmentActivity activity) {
        Fragment f = Harness.taskPage(activity);
        // null when the task page is another fragment or not yet added.
        return f instanceof PickedFragment && f.isAdded() ? (PickedFragment) f : null;
    }

    private static View row(PickedFragment picked, int position) {
        RecyclerView rv = picked.getView().findViewById(R.id.rv);
        // RecyclerView only builds holders for rows on screen, so the row is scrolled to and
        // waited for before its holder is read.
        rv.scrollToPosition(position);
        Harness.waitUntilWithClock(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static SmartRefreshLayout swipe(PickedFragment picked) {
        return picked.getView().findViewById(R.id.swipe_fresh_layout);
    }

    private static int iconOf(View image) {
        // The resource id the drawable was created from, used to compare icons such as ic_checked.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** The user allows the Bluetooth and location permissions the app asks for. */
    private static void grantBluetooth() {
        // BLUETOOTH_CONNECT is granted along with the older Bluetooth and location permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** The Bluetooth class of a printer (major class IMAGING), as Android parcels it. */
    private static BluetoothClass imagingDeviceClass() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(BluetoothClass.Device.Major.IMAGING);
        // The parcel is rewound to position 0 before reading, or createFromParcel would read past
        // the written int.
        parcel.setDataPosition(0);
        BluetoothClass bluetoothClass = BluetoothClass.CREATOR.createFromParcel(parcel);
        // The class is built before recycle, so recycling the parcel does not affect it.
        parcel.recycle();
        return bluetoothClass;
    }

    private static String repeat(char c, int n) {
        // A new char array is filled with '\0', so replacing it yields n copies of c, e.g.
        // repeat('-', 3) gives "---".
        return new String(new char[n]).replace('\0', c);
    }
}
