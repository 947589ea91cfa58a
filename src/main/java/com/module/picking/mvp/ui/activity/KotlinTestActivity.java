/*
 * Shows a screen with one button that sends a fixed sample order to the network print helper. In
 * initData, a hard-coded JSON order is parsed with Gson into a single OrderBean. That object is
 * handed to an OrderPrintClickListener attached to button1, so every click prints the same parsed
 * order. setupActivityComponent builds the Dagger component from the shared base component and a
 * KotlinTestModule holding this activity, then injects into it. Views are reached through
 * _$_findCachedViewById, which fills a per-activity HashMap lazily so repeated lookups of one id
 * skip findViewById.
 */
package com.module.picking.mvp.ui.activity;

import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.library.base.base.BaseDaggerActivity;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.response.bean.OrderBean;
import com.library.base.utils.ClickUtilsKt;
import com.module.module_public.print.net.NetPrintUtils;
import com.module.picking.R;
import com.module.picking.mvp.component.DaggerKotlinTestComponent;
import com.module.picking.mvp.contract.KotlinTestContract;
import com.module.picking.mvp.di.KotlinTestModule;
import com.module.picking.mvp.model.MainModel;
import com.module.picking.mvp.presenter.KotlinTestPresenter;

import java.util.HashMap;

/**
 * Ties the Dagger-backed base activity to KotlinTestPresenter and offers this activity as the view
 * side of KotlinTestContract; the overridden base hooks below supply the layout, the screen mode,
 * the data setup and the injection.
 */
public final class KotlinTestActivity extends BaseDaggerActivity<KotlinTestPresenter> implements KotlinTestContract.KotlinTestView {

    /**
     * Raw map from boxed Integer view id to the View found for it. It stays null until the first
     * lookup creates it, so both cache methods below must check for null before touching it.
     */
    private HashMap _$_findViewCache;

    /**
     * Returns the view for id and calls findViewById only on a cache miss. When a miss finds
     * nothing, null is stored, and get() cannot tell that apart from an absent key, so the next
     * lookup for that id searches again. Cached views outlive a change of content view, so clear
     * the cache after replacing the layout.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        // On the first lookup the map is created here, so an activity that never looks up a view
        // never allocates it.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // The int id is autoboxed to an Integer key, and equal ids give equal keys, so each id has
        // at most one entry; the stored Object is cast back to View, and only Views or null are
        // ever put.
        View view = (View)_$_findViewCache.get(id);
        if (view == null) {
            // Searches the current content view. A lookup made before the layout is set returns
            // null, and because null entries are searched again, a later lookup after the layout
            // is set still finds the view.
            view = this.findViewById(id);
            // Replaces any null entry left by an earlier miss for the same id, so the map never
            // holds two entries for one id.
            _$_findViewCache.put(id, view);
        }
        // Returns null when the current content view has no view with this id, the same result
        // findViewById gives.
        return view;
    }

    /**
     * Empties the cache but keeps the same map object, so later lookups refill it instead of
     * allocating a new one.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        // Before any lookup the map is still null, so clearing at that point does nothing instead
        // of throwing NullPointerException.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Starts as null. This class never assigns it, so any value it holds can only come from code
     * outside this class.
     */
    public PickingApiService pickingApiService;
    public MainModel mainModel;

    /**
     * Layout resource for this screen. initData expects it to contain a view with id button1 that
     * is a Button, because the cast there throws ClassCastException for any other view type.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_kotlin_test;
    }

    /**
     * Answers false to the base activity's full-screen hook; what that answer changes is decided
     * in BaseDaggerActivity.
     */
    @Override
    protected boolean setFullScreen() {
        return false;
    }

    /**
     * Prints to the address of the print settings ({@link NetPrintUtils}: stored "NET_PRINT_IP" and
     * "NET_PRINT_PORT" or their default), and leaves the stored address as it is.
     */
    @Override
    protected void initData() {
        // 测试用订单数据，点击按钮后通过网络打印机打印
        Gson gson = new Gson();
        // One order object whose sortOrderItemList holds four entries. All four share id "433" and
        // the same codes, and they differ only in name, skuName and upc. Order-level figures such
        // as totalAmount and itemTotalQuantity are fixed numbers in the text and are not computed
        // from the list. JSON nulls leave the matching OrderBean fields at their defaults, keys
        // OrderBean does not declare are skipped by Gson, and the tab characters before three of
        // the items are ordinary JSON whitespace.
        String orderJson = "{\n" +
                "                \"id\": \"251\",\n" +
                "                \"platformType\": 5,\n" +
                "                \"sourceOrderCode\": \"971591264956936143729651\",\n" +
                "                \"sourceOrderTime\": \"2020-06-04 18:02:36\",\n" +
                "                \"thirdOrderCode\": \"\",\n" +
                "                \"shippingOrderCode\": \"951591264977924005394482\",\n" +
                "                \"orderBatchCode\": \"PC1591265141361114\",\n" +
                "                \"sortOrderCode\": \"941591264978065005394298\",\n" +
                "                \"shopAdminId\": \"45022\",\n" +
                "                \"shopId\": \"32139\",\n" +
                "                \"storeId\": \"38343\",\n" +
                "                \"storeName\": \"示例超市\",\n" +
                "                \"sorterId\": \"3460\",\n" +
                "                \"sorterName\": \"王小明\",\n" +
                "                \"thirdOrderSequence\": \"\",\n" +
                "                \"orderSource\": 5,\n" +
                "                \"totalAmount\": 500,\n" +
                "                \"payAmount\": 0,\n" +
                "                \"deliveryFee\": 0,\n" +
                "                \"dispatchTimeout\": false,\n" +
                "                \"pickingTimeoutStatus\": false,\n" +
                "                \"locked\": false,\n" +
                "                \"orderType\": 0,\n" +
                "                \"printed\": false,\n" +
                "                \"receiverName\": \"李小红\",\n" +
                "                \"receiverPhone\": \"13800000000\",\n" +
                "                \"receiverBackupPhone\": \"\",\n" +
                "                \"receiverAddress\": \"\",\n" +
                "                \"remark\": \"\",\n" +
                "                \"packageCode\": \"31729180\",\n" +
                "                \"categoryTotalQuantity\": 1,\n" +
                "                \"itemTotalQuantity\": 1,\n" +
                "                \"orderWeight\": 0.00,\n" +
                "                \"sortStatus\": 3,\n" +
                "                \"sortStartTime\": \"2020-06-04 18:05:41\",\n" +
                "                \"sortFinishTime\": \"2020-06-04 18:05:51\",\n" +
                "                \"dispatchLimitTime\": \"2020-06-04 18:07:36\",\n" +
                "                \"sortExpiryTime\": \"2020-06-04 18:07:36\",\n" +
                "                \"statusChangeTime\": \"2020-06-04 18:05:51\",\n" +
                "                \"cancelReason\": \"\",\n" +
                "                \"cancelRemark\": \"\",\n" +
                "                \"createDate\": \"2020-06-04 18:02:58\",\n" +
                "                \"modifyDate\": \"2020-06-04 18:05:38\",\n" +
                "                \"sortOrderItemList\": [\n" +
                "                    {\n" +
                "                        \"id\": \"433\",\n" +
                "                        \"shopAdminId\": \"45022\",\n" +
                "                        \"shopId\": \"32139\",\n" +
                "                        \"storeId\": \"38343\",\n" +
                "                        \"sourceOrderCode\": \"971591264956936143729651\",\n" +
                "                        \"orderSource\": 5,\n" +
                "                        \"orderBatchCode\": \"PC1591265141361114\",\n" +
                "                        \"sortOrderId\": null,\n" +
                "                        \"sortOrderCode\": \"941591264978065005394298\",\n" +
                "                        \"sourceCategoryId\": \"61713\",\n" +
                "                        \"sourceItemId\": \"538361\",\n" +
                "                        \"sourceSkuId\": \"59309\",\n" +
                "                        \"categorySort\": \"\",\n" +
                "                        \"categoryName\": \"热带水果\",\n" +
                "                        \"name\": \"山西富士\",\n" +
                "                        \"price\": 500,\n" +
                "                        \"actualPrice\": 0,\n" +
                "                        \"unit\": \"件\",\n" +
                "                        \"weight\": 0.00,\n" +
                "                        \"actualWeight\": 0.00,\n" +
                "                        \"actualQuantity\": 1,\n" +
                "                        \"quantity\": 1,\n" +
                "                        \"upc\": \"50080\",\n" +
                "                        \"code\": \"050080\",\n" +
                "                        \"skuName\": \"山西富士1111\",\n" +
                "                        \"attr\": \"\",\n" +
                "                        \"tag\": \"常温\",\n" +
                "                        \"dataType\": 0,\n" +
                "                        \"exchangeSkuId\": \"\",\n" +
                "                        \"exchangeUpc\": \"\",\n" +
                "                        \"exchangeCode\": \"\",\n" +
                "                        \"imgUrl\": \"\",\n" +
                "                        \"bigCategoryId\": 61711,\n" +
                "                        \"bigCategoryName\": \"新鲜水果\",\n" +
                "                        \"sorted\": true,\n" +
                "                        \"hasSort\": true,\n" +
                "                        \"locked\": false,\n" +
                "                        \"status\": 0,\n" +
                "                        \"scatType\": 1,\n" +
                "                        \"createDate\": \"2020-06-04 18:02:58\",\n" +
                "                        \"modifyDate\": \"2020-06-04 18:05:41\",\n" +
                "                        \"stockQty\": null,\n" +
                "                        \"soldOut\": null,\n" +
                "                        \"platformType\": null,\n" +
                "                        \"thirdWmOrderSequence\": null,\n" +
                "                        \"thirdOrderCode\": null,\n" +
                "                        \"exchangeItem\": null,\n" +
                "                        \"exchangeItemId\": \"0\"\n" +
                "                    },\n" +
                "\t\t\t\t\t{\n" +
                "                        \"id\": \"433\",\n" +
                "                        \"shopAdminId\": \"45022\",\n" +
                "                        \"shopId\": \"32139\",\n" +
                "                        \"storeId\": \"38343\",\n" +
                "                        \"sourceOrderCode\": \"971591264956936143729651\",\n" +
                "                        \"orderSource\": 5,\n" +
                "                        \"orderBatchCode\": \"PC1591265141361114\",\n" +
                "                        \"sortOrderId\": null,\n" +
                "                        \"sortOrderCode\": \"941591264978065005394298\",\n" +
                "                        \"sourceCategoryId\": \"61713\",\n" +
                "                        \"sourceItemId\": \"538361\",\n" +
                "                        \"sourceSkuId\": \"59309\",\n" +
                "                        \"categorySort\": \"\",\n" +
                "                        \"categoryName\": \"热带水果\",\n" +
                "                        \"name\": \"山西富士2222\",\n" +
                "                        \"price\": 500,\n" +
                "                        \"actualPrice\": 0,\n" +
                "                        \"unit\": \"件\",\n" +
                "                        \"weight\": 0.00,\n" +
                "                        \"actualWeight\": 0.00,\n" +
                "                        \"actualQuantity\": 1,\n" +
                "                        \"quantity\": 1,\n" +
                "                        \"upc\": \"5008066666\",\n" +
                "                        \"code\": \"050080\",\n" +
                "                        \"skuName\": \"山西富士\",\n" +
                "                        \"attr\": \"\",\n" +
                "                        \"tag\": \"常温\",\n" +
                "                        \"dataType\": 0,\n" +
                "                        \"exchangeSkuId\": \"\",\n" +
                "                        \"exchangeUpc\": \"\",\n" +
                "                        \"exchangeCode\": \"\",\n" +
                "                        \"imgUrl\": \"\",\n" +
                "                        \"bigCategoryId\": 61711,\n" +
                "                        \"bigCategoryName\": \"新鲜水果\",\n" +
                "                        \"sorted\": true,\n" +
                "                        \"hasSort\": true,\n" +
                "                        \"locked\": false,\n" +
                "                        \"status\": 0,\n" +
                "                        \"scatType\": 1,\n" +
                "                        \"createDate\": \"2020-06-04 18:02:58\",\n" +
                "                        \"modifyDate\": \"2020-06-04 18:05:41\",\n" +
                "                        \"stockQty\": null,\n" +
                "                        \"soldOut\": null,\n" +
                "                        \"platformType\": null,\n" +
                "                        \"thirdWmOrderSequence\": null,\n" +
                "                        \"thirdOrderCode\": null,\n" +
                "                        \"exchangeItem\": null,\n" +
                "                        \"exchangeItemId\": \"0\"\n" +
                "                    },\n" +
                "\t\t\t\t\t{\n" +
                "                        \"id\": \"433\",\n" +
                "                        \"shopAdminId\": \"45022\",\n" +
                "                        \"shopId\": \"32139\",\n" +
                "                        \"storeId\": \"38343\",\n" +
                "                        \"sourceOrderCode\": \"971591264956936143729651\",\n" +
                "                        \"orderSource\": 5,\n" +
                "                        \"orderBatchCode\": \"PC1591265141361114\",\n" +
                "                        \"sortOrderId\": null,\n" +
                "                        \"sortOrderCode\": \"941591264978065005394298\",\n" +
                "                        \"sourceCategoryId\": \"61713\",\n" +
                "                        \"sourceItemId\": \"538361\",\n" +
                "                        \"sourceSkuId\": \"59309\",\n" +
                "                        \"categorySort\": \"\",\n" +
                "                        \"categoryName\": \"热带水果\",\n" +
                "                        \"name\": \"山西富士3333\",\n" +
                "                        \"price\": 500,\n" +
                "                        \"actualPrice\": 0,\n" +
                "                        \"unit\": \"件\",\n" +
                "                        \"weight\": 0.00,\n" +
                "                        \"actualWeight\": 0.00,\n" +
                "                        \"actualQuantity\": 1,\n" +
                "                        \"quantity\": 1,\n" +
                "                        \"upc\": \"500801111\",\n" +
                "                        \"code\": \"050080\",\n" +
                "                        \"skuName\": \"山西富士\",\n" +
                "                        \"attr\": \"\",\n" +
                "                        \"tag\": \"常温\",\n" +
                "                        \"dataType\": 0,\n" +
                "                        \"exchangeSkuId\": \"\",\n" +
                "                        \"exchangeUpc\": \"\",\n" +
                "                        \"exchangeCode\": \"\",\n" +
                "                        \"imgUrl\": \"\",\n" +
                "                        \"bigCategoryId\": 61711,\n" +
                "                        \"bigCategoryName\": \"新鲜水果\",\n" +
                "                        \"sorted\": true,\n" +
                "                        \"hasSort\": true,\n" +
                "                        \"locked\": false,\n" +
                "                        \"status\": 0,\n" +
                "                        \"scatType\": 1,\n" +
                "                        \"createDate\": \"2020-06-04 18:02:58\",\n" +
                "                        \"modifyDate\": \"2020-06-04 18:05:41\",\n" +
                "                        \"stockQty\": null,\n" +
                "                        \"soldOut\": null,\n" +
                "                        \"platformType\": null,\n" +
                "                        \"thirdWmOrderSequence\": null,\n" +
                "                        \"thirdOrderCode\": null,\n" +
                "                        \"exchangeItem\": null,\n" +
                "                        \"exchangeItemId\": \"0\"\n" +
                "                    },\n" +
                "\t\t\t\t\t{\n" +
                "                        \"id\": \"433\",\n" +
                "                        \"shopAdminId\": \"45022\",\n" +
                "                        \"shopId\": \"32139\",\n" +
                "                        \"storeId\": \"38343\",\n" +
                "                        \"sourceOrderCode\": \"971591264956936143729651\",\n" +
                "                        \"orderSource\": 5,\n" +
                "                        \"orderBatchCode\": \"PC1591265141361114\",\n" +
                "                        \"sortOrderId\": null,\n" +
                "                        \"sortOrderCode\": \"941591264978065005394298\",\n" +
                "                        \"sourceCategoryId\": \"61713\",\n" +
                "                        \"sourceItemId\": \"538361\",\n" +
                "                        \"sourceSkuId\": \"59309\",\n" +
                "                        \"categorySort\": \"\",\n" +
                "                        \"categoryName\": \"热带水果\",\n" +
                "                        \"name\": \"山西富士\",\n" +
                "                        \"price\": 500,\n" +
                "                        \"actualPrice\": 0,\n" +
                "                        \"unit\": \"件\",\n" +
                "                        \"weight\": 0.00,\n" +
                "                        \"actualWeight\": 0.00,\n" +
                "                        \"actualQuantity\": 1,\n" +
                "                        \"quantity\": 1,\n" +
                "                        \"upc\": \"50080123123\",\n" +
                "                        \"code\": \"050080\",\n" +
                "                        \"skuName\": \"山西富士\",\n" +
                "                        \"attr\": \"\",\n" +
                "                        \"tag\": \"常温\",\n" +
                "                        \"dataType\": 0,\n" +
                "                        \"exchangeSkuId\": \"\",\n" +
                "                        \"exchangeUpc\": \"\",\n" +
                "                        \"exchangeCode\": \"\",\n" +
                "                        \"imgUrl\": \"\",\n" +
                "                        \"bigCategoryId\": 61711,\n" +
                "                        \"bigCategoryName\": \"新鲜水果\",\n" +
                "                        \"sorted\": true,\n" +
                "                        \"hasSort\": true,\n" +
                "                        \"locked\": false,\n" +
                "                        \"status\": 0,\n" +
                "                        \"scatType\": 1,\n" +
                "                        \"createDate\": \"2020-06-04 18:02:58\",\n" +
                "                        \"modifyDate\": \"2020-06-04 18:05:41\",\n" +
                "                        \"stockQty\": null,\n" +
                "                        \"soldOut\": null,\n" +
                "                        \"platformType\": null,\n" +
                "                        \"thirdWmOrderSequence\": null,\n" +
                "                        \"thirdOrderCode\": null,\n" +
                "                        \"exchangeItem\": null,\n" +
                "                        \"exchangeItemId\": \"0\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"phoneNoList\": null,\n" +
                "                \"sortOrderStatusTag\": null\n" +
                "            }";
        // Parsing happens again each time initData runs, producing a fresh OrderBean. A syntax
        // error in the text makes Gson throw JsonSyntaxException out of initData before the
        // listener is attached. If OrderBean declares sortOrderItemList as a list of item beans,
        // the result carries the four entries above.
        OrderBean orderDetail = gson.fromJson(orderJson, OrderBean.class);
        // This is the first use of the view cache for button1, so the lookup fills the cache
        // entry. The parsed order is captured once in the listener, so each click prints that same
        // object, and any later change to it shows up in later prints. A missing button1 yields
        // null, which the cast passes through to click unchanged.
        ClickUtilsKt.click((Button) _$_findCachedViewById(R.id.button1), new OrderPrintClickListener(orderDetail));
    }

    /**
     * The shared BaseComponent is given as the component dependency, and KotlinTestModule receives
     * this activity, so the module can hand it out as the view; inject(this) then sets whatever
     * members the generated component injects into this class.
     */
    @Override
    protected void setupActivityComponent(BaseComponent baseComponent) {
        // Both baseComponent and kotlinTestModule are set before build(). A generated Dagger
        // builder rejects a missing required dependency, or a module with no no-argument
        // constructor, with IllegalStateException at build time, so neither call can be dropped.
        DaggerKotlinTestComponent
                .builder()//构建要连接器
                .baseComponent(baseComponent)//添加基础组件
                .kotlinTestModule(new KotlinTestModule(this))
                .build().inject(this);
    }
}
